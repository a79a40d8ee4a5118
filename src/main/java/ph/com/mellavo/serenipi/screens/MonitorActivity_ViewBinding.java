/*
 * Binds MonitorActivity's views. The two-argument constructor looks up six widgets by id in the
 * source view and assigns them to the activity's fields. It wires the burger button to openDrawer
 * through a debouncing listener and reads the on_my_way string into onmywayStr. unbind reverses
 * this by nulling the fields and detaching the listener, and it works once per binding because it
 * clears target first.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

public class MonitorActivity_ViewBinding implements Unbinder {
  private MonitorActivity target;

  /**
   * Keeps the burger button so unbind can remove its click listener after the target is released.
   */
  private View view2131296413;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // With no explicit root, the activity's window decor view is searched, which covers everything
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.upperViewGradientLayout = Utils.findRequiredViewAsType(source, R.id.upper_view_gradient_layout, "field 'upperViewGradientLayout'", LinearLayout.class);
    target.fragmentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_title, "field 'fragmentTitle'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBurger, "method 'openDrawer'");
    view2131296413 = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // double tap opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });

    Context context = source.getContext();
    // The string is read once from the source view's context resources at bind time, and unbind
    // leaves it in place.
    target.onmywayStr = context.getResources().getString(R.string.on_my_way);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.mDrawerLayout = null;
    target.navigationView = null;
    target.contentFrame = null;
    target.upperViewGradientLayout = null;
    target.fragmentTitle = null;
    target.txtVersion = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
