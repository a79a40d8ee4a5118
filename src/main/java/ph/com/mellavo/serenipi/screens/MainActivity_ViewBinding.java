/*
 * Connects MainActivity's views to its fields and click handlers. The constructor looks up each
 * required view under the given root: the scan button gets a field and a listener calling
 * scanForDevice, and both text views only get fields. The logout button gets just a listener
 * calling logout. Views that carry listeners are kept here so unbind can detach them, and unbind
 * also nulls the three target fields. unbind may run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296306;

  private View view2131296298;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'scanBtn' and method 'scanForDevice'");
    target.scanBtn = Utils.castView(view, R.id.btn_scan, "field 'scanBtn'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanForDevice();
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; no listener is attached, so no view
    // is kept for unbind.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.welcome = Utils.findRequiredViewAsType(source, R.id.txtWelcome, "field 'welcome'", TextView.class);
    // The logout button has no field on MainActivity; the view is stored here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'logout'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanBtn = null;
    target.userName = null;
    target.welcome = null;

    // Removing the listeners stops taps on the retained views from calling into the released
    // activity.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
