/*
 * Connects DisplayReadingFragment's view fields to the views with matching ids under a given root
 * and routes scan-button clicks to scanWifiList, and unbind reverses all of it. The constructor
 * fails as soon as one id is missing or has the wrong view type, leaving the fields assigned
 * before it filled. unbind may run only once per instance.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.mellavo.serenipi.R;

/**
 * Holds the fragment only between construction and unbind; a null target is what marks the binding
 * as cleared.
 */
public class DisplayReadingFragment_ViewBinding implements Unbinder {
  private DisplayReadingFragment target;

  /**
   * Keeps the scan button so unbind can remove the click listener set on it.
   */
  private View view7f0900d3;

  @UiThread
  public DisplayReadingFragment_ViewBinding(final DisplayReadingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.txt_call_doctor_c = Utils.findRequiredViewAsType(source, R.id.txt_call_doctor_c, "field 'txt_call_doctor_c'", TextView.class);
    target.txt_call_doctor_f = Utils.findRequiredViewAsType(source, R.id.txt_call_doctor_f, "field 'txt_call_doctor_f'", TextView.class);
    target.txt_farenheight = Utils.findRequiredViewAsType(source, R.id.farenheight, "field 'txt_farenheight'", TextView.class);
    target.txt_celcius = Utils.findRequiredViewAsType(source, R.id.celcius, "field 'txt_celcius'", TextView.class);
    target.txt_clean_changed = Utils.findRequiredViewAsType(source, R.id.clean_changed, "field 'txt_clean_changed'", TextView.class);
    target.txt_moistureReading = Utils.findRequiredViewAsType(source, R.id.moisture_reading, "field 'txt_moistureReading'", TextView.class);
    target.linear_moisture = Utils.findRequiredViewAsType(source, R.id.moisture_layout, "field 'linear_moisture'", LinearLayout.class);
    target.linear_farenheight = Utils.findRequiredViewAsType(source, R.id.linear_farenheight, "field 'linear_farenheight'", LinearLayout.class);
    target.linear_celcius = Utils.findRequiredViewAsType(source, R.id.linear_celcius, "field 'linear_celcius'", LinearLayout.class);
    target.currentlyMonitoringLabel = Utils.findRequiredViewAsType(source, R.id.currently_monitoring_label, "field 'currentlyMonitoringLabel'", TextView.class);
    target.connectionName = Utils.findRequiredViewAsType(source, R.id.connection_name, "field 'connectionName'", TextView.class);
    // Found once as a plain View because the same instance is both cast into btnScan and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'btnScan' and method 'scanWifiList'");
    target.btnScan = Utils.castView(view, R.id.scan_btn, "field 'btnScan'", Button.class);
    view7f0900d3 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession and then calls
    // scanWifiList on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanWifiList();
      }
    });
    target.btnOnMyWay = Utils.findRequiredViewAsType(source, R.id.btn_on_my_way, "field 'btnOnMyWay'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hscrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.txt_last_update = Utils.findRequiredViewAsType(source, R.id.txtLastUpdate, "field 'txt_last_update'", TextView.class);
    target.lblCelcius = Utils.findRequiredViewAsType(source, R.id.lbl_celcius, "field 'lblCelcius'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayReadingFragment target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_call_doctor_c = null;
    target.txt_call_doctor_f = null;
    target.txt_farenheight = null;
    target.txt_celcius = null;
    target.txt_clean_changed = null;
    target.txt_moistureReading = null;
    target.linear_moisture = null;
    target.linear_farenheight = null;
    target.linear_celcius = null;
    target.currentlyMonitoringLabel = null;
    target.connectionName = null;
    target.btnScan = null;
    target.btnOnMyWay = null;
    target.scrollView = null;
    target.txt_last_update = null;
    target.lblCelcius = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
