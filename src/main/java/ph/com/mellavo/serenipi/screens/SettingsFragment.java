/*
 * Lets the user edit the monitored patient's name and its temperature and moisture values on two
 * seek bars, then saves them to the database and to shared preferences. ButterKnife binds the
 * views in onCreateView. onActivityCreated then wires the seek bars, loads the stored settings and
 * calls populateData, which looks up the patient by the stored RPI_NAME and fills the fields after
 * a 700 ms delay. Each seek bar move repositions and relabels a text view through
 * setTemperaturePosition or setMoisturePosition. patientId and wifiId carry the loaded patient's
 * keys from populateData to saveChanges, which writes the record and returns to the monitor
 * screen.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.Settings;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.StringUtils;

public class SettingsFragment extends Fragment {

    /**
     * Host cast to MonitorActivity in onCreateView, outside any try, and used for the context,
     * showError and navigation, so this fragment can only be hosted by a MonitorActivity.
     */
    MonitorActivity activity;

    @BindView(R.id.patient_name)
    EditText patientName;

    @BindView(R.id.temp_seekbar)
    IndicatorSeekBar tempSeekbar;

    @BindView(R.id.moisture_seekbar)
    IndicatorSeekBar moistureSeekbar;

    @BindView(R.id.save_changes_btn)
    Button btnSaveChanges;

    @BindView(R.id.imgMoist)
    ImageView imgMoisture;

    @BindView(R.id.imgTemp)
    ImageView imgTemperature;

    @BindView(R.id.txtMoist)
    TextView txtMoisture;

    @BindView(R.id.txtTemp)
    TextView txtTemperature;

    @BindView(R.id.linearSettings)
    LinearLayout linearSettings;

    SharedPreferences sharedPref;
    /**
     * Keys of the loaded patient; both stay 0 when no patient matches the stored RPI name, and
     * saveChanges copies them unchanged into the new Patient and the update call.
     */
    Integer patientId = 0;
    Integer wifiId = 0;

    List<BiolinkServerDto> biolinkServerDtos;
    ArrayAdapter<String> adapter;
    AsyncTask<Void, Void, Void> scanForBiolinkServers;
    /**
     * Read from preferences in onActivityCreated and written back by saveChanges; nothing in this
     * fragment modifies it in between.
     */
    Settings settings;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MonitorActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        try {
            // Binding before the view is returned makes the fields ready for onActivityCreated; a
            // failure is only printed, so the later steps would find null views.
            ButterKnife.bind(this, view);
            btnSaveChanges.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // ${PROGRESS} is the library placeholder replaced by the current value, so the bubble
            // reads, for example, 72°F or 40%.
            tempSeekbar.setIndicatorTextFormat("${PROGRESS}°F");
            moistureSeekbar.setIndicatorTextFormat("${PROGRESS}%");

            // While the thumb is dragged, the label under the bar is moved and retexted to follow
            // it; the start and stop callbacks need no work.
            tempSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    setTemperaturePosition(seekParams.progress);
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });

            moistureSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    setMoisturePosition(seekParams.progress);
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });

            // Same preferences file the splash and start screens use, so values they store, such
            // as USER, are visible here.
            sharedPref = getActivity().getSharedPreferences(
                    "ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
            settings = JsonHelper.fromJson(sharedPref.getString(PrefsKey.SETTINGS.name(), ""), Settings.class);
            // populateData reads sharedPref, so it must run after the assignment above.
            populateData();

            btnSaveChanges.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateData() {
        try {
            DbHelper dbHelper = new DbHelper(activity.getContext());
            UnitOfWork unitOfWork = new UnitOfWork(dbHelper);

            final String rpiName = sharedPref.getString(PrefsKey.RPI_NAME.name(), "");

            // The lookup runs synchronously on the calling thread, before the delayed post; the
            // result is captured as final for the Runnable.
            final Patient patient = unitOfWork.Patient().getByRpiName(rpiName);
            // delayed so the views are measured before the labels are positioned
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (patient != null) {
                        patientId = patient.PatientId;
                        wifiId = patient.WifiId;
                        patientName.setText(patient.Name);
                        tempSeekbar.setProgress(patient.Temperature);
                        moistureSeekbar.setProgress(patient.Moisture);
                        // Labels are placed from the stored values directly, whether or not
                        // setProgress triggers the listeners.
                        setTemperaturePosition(patient.Temperature);
                        setMoisturePosition(patient.Moisture);
                    } else {
                        // With no stored patient, the labels are still aligned, using each bar's
                        // current progress.
                        setTemperaturePosition(tempSeekbar.getProgress());
                        setMoisturePosition(moistureSeekbar.getProgress());
                    }
                }
            }, 700);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places the moisture label along the bar and shows the value with %. Because moistureDelta +
     * 65 equals the icon width, the label runs from the icon width at progress 0 to bar width + 65
     * at max. Example: icon 100 px, bar 500 px, max 100, progress 50 gives moistureDelta 35,
     * seekBarDelta 465, ratio 0.5 and translation 232.5 + 100 = 332.5 px. With unmeasured views
     * (width 0) this collapses to 65 × ratio, which is why populateData waits before calling it.
     */
    private void setMoisturePosition(float progress) {
        final float origTranslationDelta = 65;

        float moistureDelta = imgMoisture.getMeasuredWidth() - origTranslationDelta;
        float seekBarDelta = moistureSeekbar.getMeasuredWidth() - moistureDelta;
        float seekBarProgressRatio = progress /  (float) moistureSeekbar.getMax();
        float translation = (seekBarDelta * seekBarProgressRatio) +
                (moistureDelta + origTranslationDelta);

        txtMoisture.setTranslationX(translation);
        // The value is truncated to an int for display, so 49.8 shows as 49%.
        txtMoisture.setText(String.valueOf((int) progress) + "%");
    }

    /**
     * Same scheme as setMoisturePosition with a 57 px offset: the label runs from the icon width
     * at 0 to bar width + 57 at max. Example: icon 80, bar 400, max 120, progress 90 gives
     * tempDelta 23, seekBarDelta 377, ratio 0.75 and translation 282.75 + 80 = 362.75.
     */
    private void setTemperaturePosition(float progress) {
        final float origTranslationDelta = 57;

        float tempDelta = imgTemperature.getMeasuredWidth() - origTranslationDelta;
        float seekBarDelta = tempSeekbar.getMeasuredWidth() - tempDelta;
        float seekBarProgressRatio = progress /  (float) tempSeekbar.getMax();
        float translation = (seekBarDelta * seekBarProgressRatio) +
                (tempDelta + origTranslationDelta);

        txtTemperature.setTranslationX(translation);
        txtTemperature.setText(String.valueOf((int) progress) + "°F");
    }

    @OnClick(R.id.save_changes_btn)
    public void saveChanges() {
        // A blank or whitespace-only name stops the save with an error dialog, and nothing is
        // written.
        if (!StringUtils.isNotNullNotEmptyNotWhiteSpaceOnlyByJava(patientName.getText().toString())) {
            activity.showError("Failed", "Input loved one's name", "Ok", null);
        } else {
            // save to db and shared prefs
            Patient patient = new Patient();
            // The ids come from populateData and the other fields from the current inputs.
            patient.PatientId = patientId;
            patient.Name = patientName.getText().toString();
            patient.Temperature = tempSeekbar.getProgress();
            patient.Moisture = moistureSeekbar.getProgress();
            patient.WifiId = wifiId;

            DbHelper dbHelper = new DbHelper(activity.getContext());
            UnitOfWork unitOfWork = new UnitOfWork(dbHelper);

            // The database is written before preferences; nothing here catches errors, so a throw
            // leaves SETTINGS and PATIENT unchanged.
            unitOfWork.Patient().update(patient, patientId);

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(PrefsKey.SETTINGS.name(), JsonHelper.toJson(settings));
            editor.putString(PrefsKey.PATIENT.name(), JsonHelper.toJson(patient));
            // commit writes synchronously, so the values are stored before the toast and the
            // return to the monitor screen.
            editor.commit();

            Toast.makeText(activity.getContext(),
                    "Successfully saved",
                    Toast.LENGTH_SHORT).show();

            ((MonitorActivity) getActivity()).gobackToMonitor();

        }
    }
}
