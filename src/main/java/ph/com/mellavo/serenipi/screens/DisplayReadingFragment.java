/*
 * Shows live temperature and moisture readings for one patient and switches the screen between
 * normal, alert and disconnected looks. onActivityCreated builds the shared DTOs and reading
 * adapters once, loads preferences and the patient, and wires the on-my-way button. onStart binds
 * RequestDataService when Wi-Fi is up and the IS_LINKED preference is "1", and otherwise shows the
 * disconnected state. On connection the service receives those same objects and a new WebView, and
 * it reports back through responseData. onStop saves the last-update text, then either starts the
 * service so it outlives the unbind or unlinks it.
 */
package ph.com.mellavo.serenipi.screens;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.adapters.DisconnectedReadingAdapter;
import ph.com.mellavo.serenipi.adapters.MoistureReadingAdapter;
import ph.com.mellavo.serenipi.adapters.TemperatureReadingAdapter;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.ReadingBackgroundDto;
import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDrawableDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.dto.ReadingStatusEnum;
import ph.com.mellavo.serenipi.dto.TempMoistShortDto;
import ph.com.mellavo.serenipi.dto.TemperatureMoistureDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.ICallbackRequestService;
import ph.com.mellavo.serenipi.interfaces.IReadings;
import ph.com.mellavo.serenipi.interfaces.IVariableContainer;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.Settings;
import ph.com.mellavo.serenipi.services.RequestDataService;
import ph.com.mellavo.serenipi.utilities.Alert;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.NetworkHelper;
import ph.com.mellavo.serenipi.utilities.StringUtils;

public class DisplayReadingFragment extends Fragment implements ICallbackRequestService, IVariableContainer {

    @BindView(R.id.txt_call_doctor_c)
    TextView txt_call_doctor_c;

    @BindView(R.id.txt_call_doctor_f)
    TextView txt_call_doctor_f;

    @BindView(R.id.farenheight)
    TextView txt_farenheight;

    @BindView(R.id.lbl_celcius)
    TextView lblCelcius;

    @BindView(R.id.celcius)
    TextView txt_celcius;

    @BindView(R.id.clean_changed)
    TextView txt_clean_changed;

    @BindView(R.id.moisture_reading)
    TextView txt_moistureReading;

    @BindView(R.id.txtLastUpdate)
    TextView txt_last_update;

    @BindView(R.id.moisture_layout)
    LinearLayout linear_moisture;

    @BindView(R.id.linear_farenheight)
    LinearLayout linear_farenheight;

    @BindView(R.id.linear_celcius)
    LinearLayout linear_celcius;

    @BindView(R.id.currently_monitoring_label)
    TextView currentlyMonitoringLabel;

    @BindView(R.id.connection_name)
    TextView connectionName;

    @BindView(R.id.scan_btn)
    Button btnScan;

    @BindView(R.id.btn_on_my_way)
    Button btnOnMyWay;

    @BindView(R.id.hscrollView)
    HorizontalScrollView scrollView;

    /**
     * Created in onStart only on the linked path and kept afterwards, so the next onStart or
     * stopTheBackgroundService can stop the started service; the null checks cover a fragment that
     * never linked.
     */
    Intent serviceIntent;

    Boolean celsius = false;

    WebView _webView;

    SharedPreferences sharedPref;

    /**
     * Set in onCreateView by casting getActivity(); nearly every method dereferences it, so the
     * host must be a MonitorActivity.
     */
    MonitorActivity activity;
    private boolean bound = false;

    /**
     * Counts readings with a negative °F value; responseData resets it only when it reaches 3, and
     * valid readings leave it unchanged.
     */
    private int errorCountData = 0;

    Ringtone ringtone;
    Vibrator vibrator;

    Settings settings = null;

    int scrollActionState = 1;

    float scrollX = 0;
    int tempVal = 0;

    /**
     * Stays "" unless the BIOLINK_SERVER preference parses to a server; the value is passed to the
     * service on each connection.
     */
    String _hostAddress = "";
    Boolean isWifiConnected = false;
    boolean isLinked = false;

    Uri notification;

    private Alert alert;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the binder to come from RequestDataService; any other IBinder
            // throws ClassCastException here.
            RequestDataService.LocalBinder binder = (RequestDataService.LocalBinder) service;
            BiolinkServerDto server = JsonHelper.fromJson(
                    sharedPref.getString(PrefsKey.BIOLINK_SERVER.name(), ""),
                    BiolinkServerDto.class);
            // A missing or unparsable preference leaves the previous host address in place.
            if (server != null) {
                _hostAddress = server.HostAddress;
            }
            // Create WebView
            _webView = new WebView(activity.getContext());
            // The DTOs, adapter list and patient passed here are set in onActivityCreated, which
            // runs before onStart issues the bind, so they already exist by now.
            requestDataService = binder.getService(patient, readings, controlsDto, readingDto, backgroundDto, _webView, _hostAddress, getContext());
            // Callbacks are registered before startRequestToBiolink so the first response already
            // has this fragment as its target.
            requestDataService.setCallbacks(DisplayReadingFragment.this);
            requestDataService.activityIsClosed = false;
            System.out.println("binded");

            requestDataService.startRequestToBiolink();

            // bound is already set when onStart's bindService succeeds, so onStop also unbinds a
            // connection whose callback has not arrived yet. Code that unbinds checks this flag
            // first, so it never unbinds a connection that was not made.
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the service's process dies, not on unbindService; clearing bound stops
            // later code from unbinding a connection that is gone.
            bound = false;
        }
    };

    /**
     * These instances, together with readings and patient, are handed to the service in
     * onServiceConnected and to the adapters in setTheBackground.
     */
    ReadingControlsDto controlsDto;
    ReadingDto readingDto;
    ReadingBackgroundDto backgroundDto;
    Patient patient;

    List<IReadings> readings;

    /**
     * Reads bound views, so it must run after ButterKnife.bind. Backgrounds maps each
     * ReadingStatusEnum to a visibility, a moisture text and a gradient. Both warning entries are
     * VISIBLE, with "" and "wet", the normal moisture entry carries "dry", and the rest are GONE.
     * getOne later looks entries up by status.
     */
    private void initializeDto(){
        readingDto = new ReadingDto();

        controlsDto = new ReadingControlsDto();
        controlsDto.BtnOnMyWay = btnOnMyWay;
        controlsDto.BtnScan = btnScan;

        controlsDto.TxtCallDoctorC = txt_call_doctor_c;
        controlsDto.TxtCallDoctorF = txt_call_doctor_f;
        controlsDto.TxtCleanChanged = txt_clean_changed;
        controlsDto.TxtMoistureStat = txt_moistureReading;

        controlsDto.LinearCelcius = linear_celcius;
        controlsDto.LinearFarenhight = linear_farenheight;
        controlsDto.LinearMoisture = linear_moisture;

        backgroundDto = new ReadingBackgroundDto();

        backgroundDto.Backgrounds = new ArrayList<>();
        backgroundDto.Backgrounds.add(new ReadingDrawableDto(View.GONE, "",
                ReadingStatusEnum.NORMAL_TEMPERATURE, getResources().getDrawable(R.drawable.background_gradient_normal_reading)));
        backgroundDto.Backgrounds.add(new ReadingDrawableDto(View.GONE, "dry",
                ReadingStatusEnum.NORMAL_MOISTURE, getResources().getDrawable(R.drawable.background_gradient_normal_reading)));
        backgroundDto.Backgrounds.add(new ReadingDrawableDto(View.VISIBLE, "",
                ReadingStatusEnum.WARNING_TEMPERATURE, getResources().getDrawable(R.drawable.background_gradient_warning_reading)));
        backgroundDto.Backgrounds.add(new ReadingDrawableDto(View.VISIBLE, "wet",
                ReadingStatusEnum.WARNING_MOISTURE, getResources().getDrawable(R.drawable.background_gradient_warning_reading)));
        backgroundDto.Backgrounds.add(new ReadingDrawableDto(View.GONE, "",
                ReadingStatusEnum.DISCONNECTED, getResources().getDrawable(R.drawable.background_gradient_disconnected)));
    }

    /**
     * setTheBackground takes the first adapter whose getReading matches, so list order decides
     * which one wins if two report the same ReadingEnum.
     */
    private void initializeReadings(){
        readings = new ArrayList<>();
        readings.add(new MoistureReadingAdapter());
        readings.add(new TemperatureReadingAdapter());
        readings.add(new DisconnectedReadingAdapter());
    }

    // Fix the size of the farenheit, celcius
    private void initializeTemperatureSize(){
        Context context = activity.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Width is in raw pixels, not dp: on a 1080-pixel-wide screen each of the °F and °C
        // layouts becomes 993 pixels wide.
        int width = displayMetrics.widthPixels - 87;

        ViewGroup.LayoutParams fParam = linear_farenheight.getLayoutParams();
        ViewGroup.LayoutParams cParam = linear_celcius.getLayoutParams();

        fParam.width = width;
        cParam.width = width;
        linear_farenheight.setLayoutParams(fParam);
        linear_celcius.setLayoutParams(cParam);
    }

    // Set the scrolling not working
    private void initializeScrollEvents(){
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch before the scroll view handles it, so the
                // user cannot drag it sideways.
                return true /* disable horizontal scroll */;
            }
        });
    }

    Boolean _isInitialized = false;

    /**
     * Runs the four setup steps once per fragment instance; _isInitialized keeps a later
     * onActivityCreated from rebuilding the DTOs and adapters.
     */
    private void initializer(){
        if (!_isInitialized) {
            initializeDto();
            initializeScrollEvents();
            initializeReadings();
            initializeTemperatureSize();

            _isInitialized = true;
        }
    }

    /**
     * Callers set readingDto.ReadingBackground first. The first adapter whose ReadingEnum matches
     * then applies readingDto to controlsDto, and with no match nothing changes.
     */
    private void setTheBackground(ReadingEnum readingEnum) {
        for (IReadings reading : readings) {
            if (reading.getReading() == readingEnum) {
                reading.set(readingDto, controlsDto);
                break;
            }
        }
    }

    String lastDateUpdated;

    /**
     * Stamps the current time as month/day/year on a 12-hour clock with an AM/PM marker, in the
     * default locale and time zone; onStop and onStart persist lastDateUpdated to preferences.
     */
    private void updateLastDateReading(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        lastDateUpdated = sdf.format(date);
        txt_last_update.setText("LAST UPDATE: " + lastDateUpdated);
    }

    Boolean _isAlreadySetToNormal = false;

    /**
     * When the activity reports leftMonitor and the link is down, this resets the display to
     * normal, clears the alert background and stops the service. _isAlreadySetToNormal is never
     * cleared in this class, so that happens at most once per fragment instance.
     */
    @Override
    public Boolean isLeftMonitor() {
        if (activity.leftMonitor && !_isAlreadySetToNormal && !getIsLinked()) {
            setDisplayMonitorBackgroundToNormal();
            activity.setBackground(false);
            if (requestDataService != null) requestDataService.setStop();
            _isAlreadySetToNormal = true;
        }

        return activity.leftMonitor;
    }

    /**
     * Re-reads Wi-Fi state and the IS_LINKED preference on every call and caches both in fields,
     * which applyBackgroundToReading reads without refreshing.
     */
    @Override
    public Boolean getIsLinked() {
        Context context = activity.getContext();
        isWifiConnected = NetworkHelper.isConnected(context);
        isLinked = sharedPref.getString(PrefsKey.IS_LINKED.name(), "").equalsIgnoreCase("1");
        return isWifiConnected && isLinked;
    }

    public void setDisplayMonitorBackgroundToNormal(){
        // ReadingBackground is null until something first assigns it; the previous entry is hidden
        // before a new one replaces it.
        if (readingDto.ReadingBackground != null) {
            readingDto.ReadingBackground.Visibility = View.GONE;
        }
        // Two passes run, temperature then moisture, and each picks its own normal entry before
        // the matching adapter runs.
        readingDto.ReadingBackground = backgroundDto.getOne(ReadingStatusEnum.NORMAL_TEMPERATURE);
        setTheBackground(ReadingEnum.TEMPERATURE);
        readingDto.ReadingBackground.MoistureText = "dry";
        readingDto.ReadingBackground = backgroundDto.getOne(ReadingStatusEnum.NORMAL_MOISTURE);
        setTheBackground(ReadingEnum.MOISTURE);
        btnOnMyWay.setVisibility(View.GONE);
    }

    /**
     * Sets the readingDto flags for the disconnected adapter and also hides the button and
     * call-doctor texts directly on the views.
     */
    public void setBackgroundDisconnected() {
        currentlyMonitoringLabel.setText("You got disconnected from");
        connectionName.setText(activity.connection);

        readingDto.CallDoctorC = View.GONE;
        readingDto.CallDoctorF = View.GONE;
        readingDto.ScanBtn = View.VISIBLE;
        readingDto.ReadingBackground = backgroundDto.getOne(ReadingStatusEnum.DISCONNECTED);
        setTheBackground(ReadingEnum.DISCONNECTED);
        btnOnMyWay.setVisibility(View.GONE);
        txt_call_doctor_c.setVisibility(View.GONE);
        txt_call_doctor_f.setVisibility(View.GONE);
    }

    /**
     * Stops the started service first, when onStart made one. Unlinking and unbinding happen only
     * if a service instance was obtained, and unbinding only while bound.
     */
    public void stopTheBackgroundService() {
        if (serviceIntent != null) activity.stopService(serviceIntent);
        if (requestDataService != null) {
            requestDataService.unlink();
            if (bound) {
                activity.unbindService(serviceConnection);
                bound = false;
            }
        }
    }

    @Override
    public void passTempReading(Integer temperature) {
    }

    /**
     * activity.shortDto is the snapshot responseData last stored; while it is null the reading
     * texts keep their current values. With no stored LAST_DATE_UPDATED the current time is
     * stamped instead, so lastDateUpdated is non-null after this runs.
     */
    public void populateLastReading() {
        if (activity.shortDto != null) {
            txt_farenheight.setText(String.valueOf(activity.shortDto.temperatureF) + "\u00B0F");
            lblCelcius.setText(String.valueOf(activity.shortDto.temperatureC) + "\u00B0C");
            txt_celcius.setText(String.valueOf(activity.shortDto.temperatureC) + "\u00B0C");
            txt_moistureReading.setText(activity.shortDto.moisture);
        }

        lastDateUpdated = sharedPref.getString(PrefsKey.LAST_DATE_UPDATED.name(), "");
        if (StringUtils.isNotNullNotEmptyNotWhiteSpaceOnlyByJava(lastDateUpdated)) {
            txt_last_update.setText("LAST UPDATE: " + lastDateUpdated);
        } else {
            updateLastDateReading();
            txt_last_update.setText("LAST UPDATE: " + lastDateUpdated);
        }
    }

    /**
     * Saving lastDateUpdated lets populateLastReading show it next time. A linked service is
     * started as a started service so it keeps running after the unbind below, and otherwise it is
     * unlinked. Unbinding runs on both paths.
     */
    @Override
    public void onStop() {
        super.onStop();
        sharedPref.edit()
                .putString(PrefsKey.LAST_DATE_UPDATED.name(), lastDateUpdated)
                .apply();

        if (getIsLinked()) {
            System.out.println("Background Service is starting...");
            if (serviceIntent != null) activity.startService(serviceIntent);
        } else {
            if (requestDataService != null) {
                requestDataService.unlink();
            }
        }

        if (bound) {
            activity.unbindService(serviceConnection);
            bound = false;
        }
    }
    @Override
    public void onResume(){
        super.onResume();

        Patient storedPatient = JsonHelper.fromJson(
                sharedPref.getString(
                        PrefsKey.PATIENT.name(), ""), Patient.class
        );

        // When a PATIENT entry is stored, its name replaces the connection label on every resume.
        if (storedPatient != null) connectionName.setText(storedPatient.Name);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing leftMonitor makes isLeftMonitor return false until the activity sets it again.
        activity.leftMonitor = false;
        sharedPref.edit()
                .putString(
                        PrefsKey.LAST_DATE_UPDATED.name(),
                        lastDateUpdated
                )
                .apply();

        // A service started by the previous onStop is stopped first, so from here on it runs only
        // while bound.
        if (serviceIntent != null) {
            activity.stopService(serviceIntent);
            System.out.println("Background Service Stoped");
        }

        // Any exception from the link check or the bind is shown as a toast of its message, and
        // the method still goes on to populateLastReading.
        try {
            if (getIsLinked()) {
                serviceIntent = new Intent(activity.getContext(), RequestDataService.class);

                bound = activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                System.out.println("Background is Set to Disconnected!");
                setBackgroundDisconnected();
            }
        } catch (Exception e) {
            System.out.println("Exception");
            activity.showToast(e.getMessage());
        }
        populateLastReading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_display_reading, container, false);

        ButterKnife.bind(this, v);

        // Later methods rely on this cast to MonitorActivity; Alert receives both the application
        // context and the activity.
        activity = (MonitorActivity) getActivity();
        Context context = activity.getApplicationContext();
        alert = new Alert(context, activity);

        return v;
    }

    /**
     * Null until onServiceConnected; stopTheBackgroundService, onStop and isLeftMonitor check it
     * before use.
     */
    private RequestDataService requestDataService;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initializer();

        // populateLastReading reads preferences, so sharedPref must be opened before that call;
        // initializer only touches views and resources.
        sharedPref = activity.getApplicationContext().getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
        populateLastReading();

        Context context = activity.getContext();
        // applyBackgroundToReading checks these cached values until getIsLinked next refreshes
        // them.
        isWifiConnected = NetworkHelper.isConnected(context);
        isLinked = sharedPref.getString(PrefsKey.IS_LINKED.name(), "").equalsIgnoreCase("1");
        vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        settings = JsonHelper.fromJson(
                sharedPref.getString(
                        PrefsKey.SETTINGS.name(), ""), Settings.class
        );

        String rpiName = sharedPref.getString(PrefsKey.RPI_NAME.name(), "");

        UnitOfWork unitOfWork = new UnitOfWork(new DbHelper(getContext()));
        patient = unitOfWork.Patient().getByRpiName(rpiName);

        // On the linked path the button resets both readings to normal, then re-applies the last
        // snapshot as a non-alert reading. That makes applyBackgroundToReading hide the button and
        // set the title back to "Monitor" before the service is told.
        btnOnMyWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempVal = 0;
                setDisplayMonitorBackgroundToNormal();
                applyBackgroundToReading(new TemperatureMoistureDto(activity.shortDto.temperatureF,
                        activity.shortDto.moistureReading, "dry", false));
                requestDataService.imOnMyWay();
            }
        });
    }

    /**
     * Does nothing below API 16. With the cached isWifiConnected and isLinked both true, it shows
     * the stored patient's name and sets the title, the activity background and the button, then
     * stamps the update time; otherwise it shows the disconnected state. Example: an alert with
     * onMyWay false gives title "Alert" and a visible button, while with onMyWay true the button
     * keeps its current visibility.
     */
    @SuppressLint("RestrictedApi")
    public void applyBackgroundToReading(TemperatureMoistureDto reading){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (isWifiConnected && isLinked) {

                Patient storedPatient = JsonHelper.fromJson(
                        sharedPref.getString(
                                PrefsKey.PATIENT.name(), ""), Patient.class
                );

                connectionName.setText(storedPatient.Name);

                String title = "Monitor";
                // Alert reading
                if (reading.alert) {
                    title = "Alert";
                    if (!onMyWay) btnOnMyWay.setVisibility(View.VISIBLE);
                } else {
                    btnOnMyWay.setVisibility(View.GONE);
                }

                activity.fragmentTitle.setText(title);

                activity.setBackground(reading.alert);

                updateLastDateReading();

            } else {
                setBackgroundDisconnected();
            }

        }

    }

    @OnClick(R.id.scan_btn)
    public void scanWifiList() {
        activity.moveToOtherActivity(WifiList.class);
    }

    /**
     * Set through setOnMyWay; while it is true, alert readings no longer make the on-my-way button
     * visible.
     */
    boolean onMyWay = false;

    @Override
    public Boolean getOnMyWay() {
        return this.onMyWay;
    }

    @Override
    public void setOnMyWay(boolean value) {
        onMyWay = value;
    }

    @Override
    public Alert getAlert() {
        return this.alert;
    }

    @Override
    public void responseData(TemperatureMoistureDto reading) {

        // A negative °F marks an invalid reading: the °F text keeps its old value, but °C,
        // moisture and the background still update. Example: readings of -1, 98, -1 and -1 show
        // the error on the third negative, because valid readings do not reset the count, and then
        // the count restarts at 0.
        if (reading.temperatureF < 0) {
            // If the system trying to get the data 3 times and still got the invalid data
            // We count it to 3 before display the error to not repeat the error so many times.

            errorCountData++;

            if (errorCountData == 3) {
                errorCountData = 0; // Reset to 0
                activity.showError("", "Ooops. I'm getting an invalid reading from the " + activity.rpiName, "Ok", null);
            }
        } else {
            txt_farenheight.setText(String.valueOf(reading.temperatureF) + "\u00B0F");
        }

        txt_celcius.setText(String.valueOf(reading.getTemperatureC()) + "\u00B0C");
        lblCelcius.setText(String.valueOf(reading.getTemperatureC()) + "\u00B0C");
        txt_moistureReading.setText(reading.moisture);
        applyBackgroundToReading(reading);
        // This snapshot, °F then °C as TempMoistShortDto takes them, is what populateLastReading
        // and the "on my way" button read later.
        activity.shortDto = new TempMoistShortDto(reading.temperatureF, reading.getTemperatureC(), reading.moistureReading, reading.moisture, reading.alert);
    }
}
