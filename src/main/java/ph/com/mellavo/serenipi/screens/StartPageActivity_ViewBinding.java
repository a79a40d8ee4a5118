/*
 * Binds StartPageActivity's input layouts, buttons, error labels and version label from the
 * activity's view tree. It routes login button clicks to goToMainActivity and resolves the two
 * error strings from resources. unbind nulls the view fields and removes the click listener, and
 * it may run only once.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  /**
   * The login button is kept here so that unbind can detach its listener.
   */
  private View view2131296297;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // The window decor view serves as the lookup root, covering the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'userName'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'password'", TextInputLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    // The login button is both a field and the click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'goToMainActivity'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296297 = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so one double tap
    // doesn't register or log in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMainActivity();
      }
    });
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.tvErrorUsername = Utils.findRequiredViewAsType(source, R.id.tv_errorUsername, "field 'tvErrorUsername'", TextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.tv_errorPassword, "field 'tvErrorPassword'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // The strings are resolved through the source view's context, so they follow its current
    // configuration, such as locale.
    Resources res = source.getContext().getResources();
    target.reqFieldStr = res.getString(R.string.all_message_error_requiredfield);
    target.errorSpacing = res.getString(R.string.all_message_error_space);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; reqFieldStr and errorSpacing keep their values.
    target.userName = null;
    target.password = null;
    target.mainLayout = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tvErrorUsername = null;
    target.tvErrorPassword = null;
    target.txtVersion = null;

    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
