/*
 * Binds ScanPairing's nine view fields from the source view, checking each id and type. Clicks on
 * the connect and back buttons are routed to completePairing and finishActivity through debouncing
 * listeners. The connect button both fills completePairingBtn and receives the click listener. The
 * one-argument constructor searches the activity's window decor view. unbind nulls every bound
 * field, detaches both listeners and throws if called a second time.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import ph.com.mellavo.serenipi.R;

public class ScanPairing_ViewBinding implements Unbinder {
  private ScanPairing target;

  /**
   * Connect button, kept so unbind can detach its listener.
   */
  private View view2131296321;

  /**
   * Back button, kept so unbind can detach its listener.
   */
  private View view2131296291;

  @UiThread
  public ScanPairing_ViewBinding(ScanPairing target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPairing_ViewBinding(final ScanPairing target, View source) {
    this.target = target;

    View view;
    target.rpiName = Utils.findRequiredViewAsType(source, R.id.rpi_name, "field 'rpiName'", TextView.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", EditText.class);
    target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.temp_seekbar, "field 'tempSeekbar'", IndicatorSeekBar.class);
    target.moistureSeekbar = Utils.findRequiredViewAsType(source, R.id.moisture_seekbar, "field 'moistureSeekbar'", IndicatorSeekBar.class);
    // One lookup serves both the field and the click handler, and the message names both so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.complete_connect_btn, "field 'completePairingBtn' and method 'completePairing'");
    // castView checks that the found view is a Button and throws with the field name if it is not.
    target.completePairingBtn = Utils.castView(view, R.id.complete_connect_btn, "field 'completePairingBtn'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completePairing();
      }
    });
    // These images and labels are the ones setMoisturePosition and setTemperaturePosition measure
    // and move.
    target.imgMoisture = Utils.findRequiredViewAsType(source, R.id.imgMoist, "field 'imgMoisture'", ImageView.class);
    target.imgTemperature = Utils.findRequiredViewAsType(source, R.id.imgTemperature, "field 'imgTemperature'", ImageView.class);
    target.txtMoisture = Utils.findRequiredViewAsType(source, R.id.txtMoist, "field 'txtMoisture'", TextView.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txtTemp, "field 'txtTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'finishActivity'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPairing target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.rpiName = null;
    target.patientName = null;
    target.tempSeekbar = null;
    target.moistureSeekbar = null;
    target.completePairingBtn = null;
    target.imgMoisture = null;
    target.imgTemperature = null;
    target.txtMoisture = null;
    target.txtTemperature = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
