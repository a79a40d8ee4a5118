/*
 * Binds ProfileFragment's username and password input layouts from the fragment's inflated view
 * and routes clicks on the save button to updateUser. unbind nulls both fields, detaches the
 * listener and throws if called twice. There is no activity constructor, so the fragment must
 * supply its root view, as ButterKnife.bind(this, v) does.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131296463;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'userName'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'password'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.save_changes_btn, "method 'updateUser'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userName = null;
    target.password = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
