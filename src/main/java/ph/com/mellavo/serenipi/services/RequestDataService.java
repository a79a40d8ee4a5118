/*
 * Polls a web page for temperature and moisture readings and raises alerts from them. A client
 * binds, calls LocalBinder.getService to hand over the patient, the reading setup, a WebView and a
 * host, and then calls setCallbacks. startRequestToBiolink runs a Handler loop that reads BT_data
 * through JavaScript every three seconds while the callback reports a link. Each reading is
 * converted and checked by the two detectors, then sent to the callback or posted as a
 * notification; an alert shows a dialog and loops a tone. The stop and isAlerting flags are shared
 * by the loop, the alert check and the lifecycle methods.
 */
package ph.com.mellavo.serenipi.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.DialogWindowDto;
import ph.com.mellavo.serenipi.dto.ModuleInfoDto;
import ph.com.mellavo.serenipi.dto.ReadingBackgroundDto;
import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.TemperatureMoistureDto;
import ph.com.mellavo.serenipi.interfaces.ICallbackRequestService;
import ph.com.mellavo.serenipi.interfaces.IDetection;
import ph.com.mellavo.serenipi.interfaces.IOnMayWay;
import ph.com.mellavo.serenipi.interfaces.IReadings;
import ph.com.mellavo.serenipi.interfaces.Utilities.INotification;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.utilities.ComputeForReading.Moisture;
import ph.com.mellavo.serenipi.utilities.ComputeForReading.Temperature;
import ph.com.mellavo.serenipi.utilities.DetectReading.DetectMoisture;
import ph.com.mellavo.serenipi.utilities.DetectReading.DetectTemperature;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.Notification.FindNotification;
import ph.com.mellavo.serenipi.utilities.Notification.OreoAndAbove;
import ph.com.mellavo.serenipi.utilities.Notification.OreoAndBelow;

public class RequestDataService extends Service implements IOnMayWay {

  public List<IReadings> _readings;
  public ReadingControlsDto _controlsDto;
  public ReadingDto _readingDto;
  public ReadingBackgroundDto _backgroundDto;
  /**
   * onStartCommand sets this true and onDestroy sets it false; it chooses between forwarding
   * readings to the callback and posting notifications.
   */
  public boolean activityIsClosed = false;
  Context _context;
  Handler handler;
  Runnable runnable;
  DialogWindowDto _dialogWinDto;
  static List<INotification> notifications;
  private String _hostAddress;
  private List<IDetection> _detections;
  /**
   * getService, unlink, onStartCommand and onDestroy set this true, and only startRequestToBiolink
   * sets it false; the loop and the alert check both read it.
   */
  private boolean stop = false;
  private Patient _patient;
  private MediaPlayer _mediaPlayer;
  private ICallbackRequestService serviceCallback;
  private final IBinder binder = new LocalBinder();
  /**
   * Keeps the dialog and tone from restarting on every poll while readings stay out of range; it
   * is cleared when both readings are clear or when the on-my-way countdown ends.
   */
  private boolean isAlerting = false;
  private WebView _webview;

  public RequestDataService() {

    // This static list is replaced whenever an instance is constructed; getService refills it.
    notifications = new ArrayList<>();

  }

  /**
   * Each call releases the previous player and creates a new one; create() already prepares it.
   */
  public void playAlert() {

    if (_mediaPlayer != null) _mediaPlayer.release();
    _mediaPlayer = MediaPlayer.create(_context, R.raw.beep4);
    _mediaPlayer.start(); // no need to call prepare(); create() does that for you
    _mediaPlayer.setLooping(true); // Set looping
  }

  public void stopAlert() {
    // nothing to stop if no alert has been played yet
    if (_mediaPlayer != null) {
      _mediaPlayer.stop();
    }
  }

  private void notifyUser(String msg) {

    // The list this reads is empty until getService has filled it.
    FindNotification.Find(Build.VERSION.SDK_INT, notifications).notify(msg);
  }

  /**
   * The first run happens at once on the calling thread; each later run is posted three seconds
   * after the previous request is issued, since the request itself completes asynchronously.
   */
  public void startRequestToBiolink() {

    stop = false;
    // A new Handler replaces the old one, so onStartCommand removes the previous runnable before
    // calling here.
    handler = new Handler();

    runnable = new Runnable() {
      @Override
      public void run() {

        // Without a callback the loop ends here and is not rescheduled.
        if (serviceCallback == null) {
          System.out.println("Callback is null");
          return;
        }

        if (serviceCallback.getIsLinked()) {
          httpRequest();

          // stop is read after the request is issued, so unlink setting it between runs keeps the
          // loop from posting again.
          if (!stop) {
            handler.postDelayed(this, 3000);
          } else {
            handler.removeCallbacks(this);
          }

        } else {

          // When the link drops, the loop is not rescheduled; setStop only silences the dialog and
          // the tone.
          setStop();
        }
      }
    };

    runnable.run();
  }

  /**
   * onReceiveValue gets the result later as a JSON string, so this method returns before any
   * reading is processed.
   */
  private void httpRequest() {

    _webview.evaluateJavascript("(function(){return BT_data;})()",
        new ValueCallback<String>() {
          @Override
          public void onReceiveValue(String s) {

            ModuleInfoDto module = JsonHelper.fromJson(s, ModuleInfoDto.class);

            // A null module skips this poll entirely.
            if (module != null) {

              // Spaces are stripped before conversion, and the temperature is truncated to an int.
              String temp = module.temperature.replace(" ", "");
              String mois = module.moisture.replace(" ", "");
              int tempF = (int) Temperature.compute(temp);
              int moistureF = Moisture.compute(mois);

              String moisture = "dry";
              boolean left = serviceCallback.isLeftMonitor();

              // Temperature is at index 0 and moisture at index 1 because getService adds the
              // detectors in that order.
              boolean tempAlert = _detections.get(0).Detect(tempF, _patient.Temperature, left);
              boolean moistureAlert = _detections.get(1).Detect(moistureF, _patient.Moisture, left);

              // The "wet" label follows the moisture detector's result, not the raw value.
              if (moistureAlert) {
                moisture = "wet";
              }

              TemperatureMoistureDto tempMois = new TemperatureMoistureDto(tempF, moistureF, moisture, tempAlert);

              // Only when both readings are clear are the dialog and tone stopped and isAlerting
              // reset, so a later alert can fire again.
              if (!tempAlert && !moistureAlert) {
                tempMois.alert = false;
                setStop();
                isAlerting = false;
              } else {
                _dialogWinDto.tempF = tempF;
                _dialogWinDto.moistureStr = moisture;

                // The dialog and tone start once per alert episode, and never while the loop is
                // stopped or while the on-my-way flag is set.
                if (!isAlerting && !stop && !serviceCallback.getOnMyWay()) {
                  // Any alert already showing is stopped before the shared dialog data is assigned
                  // and shown.
                  serviceCallback.getAlert().stop();
                  serviceCallback.getAlert().dialogWindowDto = _dialogWinDto;
                  serviceCallback.getAlert().alert();
                  playAlert();
                  isAlerting = true;
                }

                tempMois.alert = true;

                if (activityIsClosed) {
                  if (serviceCallback.getIsLinked()) {
                    // For example, tempF 98 and moistureF 40 with a moisture alert give
                    // "Temperature: 98 Moisture: wet(40)".
                    String notify = "Temperature: " + String.valueOf(tempMois.temperatureF) + " Moisture: " + moisture + "(" + String.valueOf(moistureF) + ")";
                    notifyUser(notify);
                  }
                }
              }

              if (!activityIsClosed) {

                if (serviceCallback.getIsLinked()) {
                  // A temperature of 0 is never forwarded to the callback.
                  if (tempMois.temperatureF != 0) {
                    serviceCallback.responseData(tempMois);
                  }
                }
              }
            }
          }
        });
  }

  @Override
  public void imOnMyWay() {

    setStop();

    new CountDownTimer(180000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {

        // The flag is set again on every one-second tick of the countdown.
        serviceCallback.setOnMyWay(true);
      }

      @Override
      public void onFinish() {

        serviceCallback.setOnMyWay(false);
        isAlerting = false;
      }
    }.start();
  }

  public void setCallbacks(ICallbackRequestService callback) {
    System.out.println("Service Callback has been set");
    serviceCallback = callback;
  }

  /**
   * Requires serviceCallback to be set. It stops the callback's alert and the looping tone but
   * leaves the polling loop running.
   */
  public void setStop() {
    serviceCallback.getAlert().stop();
    stopAlert();
  }


  /**
   * Ends the polling loop: setting stop keeps a run already in progress from rescheduling, and
   * removing callbacks drops the pending run.
   */
  public void unlink() {

    serviceCallback.getAlert().stop();
    stop = true;

    if (handler != null) {
      handler.removeCallbacks(runnable);
    }
  }


  @Override
  public void onCreate() {

    super.onCreate();

    // This one dialog DTO is reused for every alert and holds this service as its on-my-way
    // handler.
    _dialogWinDto = new DialogWindowDto();
    _dialogWinDto.titleStr = "";
    _dialogWinDto.messageStr = "";
    _dialogWinDto.tempC = 0;
    _dialogWinDto.tempF = 0;
    _dialogWinDto.moistureStr = "";
    _dialogWinDto.onMayWay = this;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    activityIsClosed = false;
    stop = true;

    if (handler != null) {
      handler.removeCallbacks(runnable);
    }

    // No callback is set when the system restarted the service and nothing bound it since.
    if (serviceCallback != null) setStop();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);

    activityIsClosed = true;
    stop = true;

    if (handler != null) {
      handler.removeCallbacks(runnable);
    }


    startRequestToBiolink();
    return START_STICKY;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  public class LocalBinder extends Binder {

    public RequestDataService getService(Patient patient, List<IReadings> readings
        , ReadingControlsDto controlsDto, ReadingDto readingDto, ReadingBackgroundDto backgroundDto, WebView webView, String hostAddress, Context context) {

      _context = context;
      _patient = patient;
      _readings = readings;
      _controlsDto = controlsDto;
      _readingDto = readingDto;
      _backgroundDto = backgroundDto;
      _webview = webView;
      _hostAddress = hostAddress;

      _detections = new ArrayList<>();
      _detections.add(new DetectTemperature(_readings, _controlsDto, _readingDto, _backgroundDto));
      _detections.add(new DetectMoisture(_readings, _controlsDto, _readingDto, _backgroundDto));

      notifications.clear();
      notifications.add(new OreoAndAbove(_context));
      notifications.add(new OreoAndBelow(_context));

      stop = true;

      // JavaScript must be enabled for evaluateJavascript in httpRequest to read the page;
      // clearing the cache makes the page load fresh.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.clearCache(true);
      webView.loadUrl("http://" + hostAddress);

      return RequestDataService.this;
    }
  }
}
