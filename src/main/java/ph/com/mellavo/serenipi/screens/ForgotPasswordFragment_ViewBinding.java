/*
 * Connects ForgotPasswordFragment's two buttons to their fields and click handlers. For each
 * button id, the constructor finds the view under the given root, casts it into the target's field
 * and attaches a listener that calls changePassword or cancel. Each view is also kept in a field
 * of this class, so unbind can remove its listener later. unbind is the reverse step and may run
 * only once per instance.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this field to tell whether bindings were
   * already cleared.
   */
  private ForgotPasswordFragment target;

  private View view2131296303;

  private View view2131296302;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_changePassword, "field 'btnChangePassword' and method 'changePassword'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_changePassword, "field 'btnChangePassword'", Button.class);
    // Kept only so unbind can later detach the listener from this exact view.
    view2131296303 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap runs
    // changePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind call throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above before touching the nulled
    // view fields.
    this.target = null;

    target.btnChangePassword = null;
    target.btnCancel = null;

    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
