/*
 * Looks up each annotated view of SettingsFragment in the inflated layout, assigns it to the
 * matching field, and routes clicks on the save button to saveChanges. The constructor performs
 * the binding. unbind reverses it by nulling every field and detaching the click listener, and it
 * may be called only once.
 */
package ph.com.mellavo.serenipi.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import ph.com.mellavo.serenipi.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The save button is kept here so that unbind can remove its listener.
   */
  private View view2131296463;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is absent or of
    // another type, so a layout mismatch surfaces at bind time.
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", EditText.class);
    target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.temp_seekbar, "field 'tempSeekbar'", IndicatorSeekBar.class);
    target.moistureSeekbar = Utils.findRequiredViewAsType(source, R.id.moisture_seekbar, "field 'moistureSeekbar'", IndicatorSeekBar.class);
    target.imgMoisture = Utils.findRequiredViewAsType(source, R.id.imgMoist, "field 'imgMoisture'", ImageView.class);
    target.imgTemperature = Utils.findRequiredViewAsType(source, R.id.imgTemp, "field 'imgTemperature'", ImageView.class);
    target.txtMoisture = Utils.findRequiredViewAsType(source, R.id.txtMoist, "field 'txtMoisture'", TextView.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txtTemp, "field 'txtTemperature'", TextView.class);
    target.linearSettings = Utils.findRequiredViewAsType(source, R.id.linearSettings, "field 'linearSettings'", LinearLayout.class);
    // The save button serves as both a field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.save_changes_btn, "field 'btnSaveChanges' and method 'saveChanges'");
    target.btnSaveChanges = Utils.castView(view, R.id.save_changes_btn, "field 'btnSaveChanges'", Button.class);
    view2131296463 = view;
    // Debouncing drops a repeat click that arrives before the first is handled, so one double tap
    // runs saveChanges only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChanges();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientName = null;
    target.tempSeekbar = null;
    target.moistureSeekbar = null;
    target.imgMoisture = null;
    target.imgTemperature = null;
    target.txtMoisture = null;
    target.txtTemperature = null;
    target.linearSettings = null;
    target.btnSaveChanges = null;

    // Detaching the listener keeps a later click from calling saveChanges on an unbound fragment.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
