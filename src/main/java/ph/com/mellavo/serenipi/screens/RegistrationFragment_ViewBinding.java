/*
 * Wires RegistrationFragment's register and cancel buttons to registration and cancelRegistration
 * through debouncing click listeners, and binds no fields. The one-argument constructor searches
 * the activity's decor view. unbind detaches both listeners and throws if the binding was already
 * cleared.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Register button, kept so unbind can detach its listener.
   */
  private View view2131296305;

  /**
   * Cancel button, kept for the same reason.
   */
  private View view2131296302;

  @UiThread
  public RegistrationFragment_ViewBinding(RegistrationFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each lookup, while the fields keep each button for unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'registration'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelRegistration'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRegistration();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the listeners are detached, so a repeat call fails the check above.
    target = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
