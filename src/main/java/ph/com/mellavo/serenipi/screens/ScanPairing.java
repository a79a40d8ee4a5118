/*
 * Pairs a device, read from the BIOLINK_SERVER preference, with a named patient and that patient's
 * temperature and moisture values. onCreate shows the device host name and loads any patient
 * already tied to it. After a short delay it fills the form and places the value labels beside the
 * seekbar thumbs, and seek listeners keep those labels moving while dragging. completePairing
 * validates the name, adds or updates the Wifi and Patient rows, marks the device as linked in
 * preferences and opens MonitorActivity. hasPatient and patientId, set in onCreate, decide whether
 * rows are added or updated.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.Wifi;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.StringUtils;

public class ScanPairing extends BaseActivity {

    @BindView(R.id.rpi_name)
    TextView rpiName;

    @BindView(R.id.patient_name)
    EditText patientName;

    @BindView(R.id.temp_seekbar)
    IndicatorSeekBar tempSeekbar;

    @BindView(R.id.moisture_seekbar)
    IndicatorSeekBar moistureSeekbar;

    @BindView(R.id.complete_connect_btn)
    Button completePairingBtn;

    @BindView(R.id.imgMoist)
    ImageView imgMoisture;

    @BindView(R.id.imgTemperature)
    ImageView imgTemperature;

    @BindView(R.id.txtMoist)
    TextView txtMoisture;

    @BindView(R.id.txtTemp)
    TextView txtTemperature;

    SharedPreferences sharedPref;
    /**
     * Set in onCreate when a patient already uses this host name, and completePairing then updates
     * that patient instead of adding one.
     */
    Boolean hasPatient = false;
    Integer patientId = 0;


    /**
     * Places the moisture label over the thumb. The image width minus a 60px allowance is the left
     * offset, and the seekbar width minus that offset is the travel. Example: an image of 160 and
     * a seekbar of 500 give an offset of 100 and a travel of 400, so moisture 50 of max 100 puts
     * the label at 100 + 60 + 0.5 × 400 = 360 with text "50%". Measured widths are 0 before
     * layout, so calls must come after it.
     */
    private void setMoisturePosition(float moisture){

        float thumbWidth = 60;
        float moistImgWidth = imgMoisture.getMeasuredWidth() - thumbWidth;
        float seekBarWidth = moistureSeekbar.getMeasuredWidth() - moistImgWidth;
        float progressPercentMoist = (moisture / moistureSeekbar.getMax());
        txtMoisture.setTranslationX(moistImgWidth + thumbWidth + (progressPercentMoist * seekBarWidth));
        txtMoisture.setText(String.valueOf((int)moisture) + "%");
    }

    /**
     * Uses the same layout maths as setMoisturePosition for the temperature label. The value is
     * truncated to an int, so 72.8 shows "72°F".
     */
    private void setTemperaturePosition(float temperature){
        float thumbWidth = 60;
        float tempImgWidth = imgTemperature.getMeasuredWidth() - thumbWidth;
        float seekBarWidth = tempSeekbar.getMeasuredWidth() - tempImgWidth;
        float progressPercent = (temperature / tempSeekbar.getMax());
        txtTemperature.setTranslationX(tempImgWidth + thumbWidth + (progressPercent * seekBarWidth));
        txtTemperature.setText(String.valueOf((int)temperature) + "°F");
    }


    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pairing);
        ButterKnife.bind(this);

        sharedPref = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
        String biolinkServerStr = sharedPref.getString(PrefsKey.BIOLINK_SERVER.name(), "");
        // The stored JSON supplies the host name that keys the patient lookup below.
        BiolinkServerDto biolinkServerDto = JsonHelper.fromJson(biolinkServerStr, BiolinkServerDto.class);

        System.out.println("BiolinkServer " + biolinkServerStr);

        rpiName.setText(biolinkServerDto.HostName);

        IUnitOfWork uow = new UnitOfWork(new DbHelper(getContext()));
        // Patients are matched by the device host name shown on screen.
        Patient patient = uow.Patient().getByRpiName(biolinkServerDto.HostName);

        Handler handler = new Handler();
        // patient is captured by the Runnable below, which is why it stays a local variable.
        if(patient != null){
            hasPatient = true;
            patientId = patient.PatientId;

            // The 700 ms delay gives layout time to measure the views, because the label positions
            // depend on measured widths.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    patientName.setText(patient.Name);
                    tempSeekbar.setProgress(patient.Temperature);
                    moistureSeekbar.setProgress(patient.Moisture);
                    setMoisturePosition(patient.Moisture);
                    setTemperaturePosition(patient.Temperature);
                }
            }, 700);

        }
        else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no saved patient, the labels are placed at whatever progress the layout
                    // starts with.
                    setMoisturePosition(moistureSeekbar.getProgress());
                    setTemperaturePosition(tempSeekbar.getProgress());

                }
            }, 700);
        }

        // The indicator replaces ${PROGRESS} with the current value.
        tempSeekbar.setIndicatorTextFormat("${PROGRESS} °F");
        moistureSeekbar.setIndicatorTextFormat("${PROGRESS} %");

        tempSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Moves the label on every change while dragging, and the start and stop callbacks
                // need no action.
                setTemperaturePosition(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });


        moistureSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                setMoisturePosition(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }
        });

        // Hides the soft keyboard shortly after start. If no view has focus, getCurrentFocus
        // returns null, and the resulting exception is printed and ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }, 600);


    }


    @Override
    @OnClick(R.id.back_btn)
    public void finishActivity(){
        finish();
    }

    @OnClick(R.id.complete_connect_btn)
    public void completePairing(){

        // A blank or whitespace-only name stops here with an error dialog, and nothing is written.
        if(!StringUtils.isNotNullNotEmptyNotWhiteSpaceOnlyByJava(patientName.getText().toString())){
            showError("Failed", "Input loved one's name", "Ok", null);
            return;
        }

        IUnitOfWork uow = new UnitOfWork(new DbHelper(this));

        // A device paired before keeps its Wifi row.
        int wifiId = hasPatient ? uow.Patient().getEntity(patientId).WifiId : uow.Wifi().getNextId();
        Wifi wifi = new Wifi();
        wifi.WifiId = wifiId;
        wifi.Name = rpiName.getText().toString();
        // The Wifi row is added only when no patient exists yet; otherwise the stored row is left
        // as it is.
        if(!hasPatient) uow.Wifi().add(wifi);

        Patient newPatient = new Patient();
        newPatient.Name = patientName.getText().toString();
        newPatient.WifiId = wifiId;
        // The seekbar progress values become the patient's stored temperature and moisture.
        newPatient.Temperature = tempSeekbar.getProgress();
        newPatient.Moisture = moistureSeekbar.getProgress();

        if(!hasPatient){
            uow.Patient().add(newPatient);
        }
        else{
            // Updates the patient found in onCreate by its id, so edits keep the same record.
            uow.Patient().update(newPatient, patientId);
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        // These three keys record that a device is linked, its starting status and its host name.
        editor.putString(PrefsKey.IS_LINKED.name(), "1");
        editor.putString(PrefsKey.STATUS.name(), "normal");
        editor.putString(PrefsKey.RPI_NAME.name(), rpiName.getText().toString());
        // commit is synchronous, so the values are saved before MonitorActivity starts.
        editor.commit();

        // The entered name is passed to MonitorActivity through BaseActivity's helper.
        moveToOtherActivity(MonitorActivity.class, patientName.getText().toString());

    }
}
