/*
 * Connects TermsOfUseActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id, assigns it to the
 * activity's field, and attaches debouncing listeners that call agreeToTerms and disAgreeToTerms.
 * The two clickable views are also kept here so unbind can detach their listeners. unbind may run
 * only once.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class TermsOfUseActivity_ViewBinding implements Unbinder {
  private TermsOfUseActivity target;

  private View view2131296284;

  private View view2131296344;

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsOfUseActivity_ViewBinding(final TermsOfUseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.agree_terms_tn, "field 'agreeTermsBtn' and method 'agreeToTerms'");
    target.agreeTermsBtn = Utils.castView(view, R.id.agree_terms_tn, "field 'agreeTermsBtn'", Button.class);
    view2131296284 = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeToTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_agree_terms_btn, "field 'dontAgreeTermsBtn' and method 'disAgreeToTerms'");
    target.dontAgreeTermsBtn = Utils.castView(view, R.id.dont_agree_terms_btn, "field 'dontAgreeTermsBtn'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disAgreeToTerms();
      }
    });
    // The text view is only a field and gets no listener.
    target.termsOfUse = Utils.findRequiredViewAsType(source, R.id.terms_of_use, "field 'termsOfUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTermsBtn = null;
    target.dontAgreeTermsBtn = null;
    target.termsOfUse = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
