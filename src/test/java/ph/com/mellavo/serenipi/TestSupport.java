/*
 * Robolectric test helpers. signedUp and paired write a user, a paired device and a patient
 * through UnitOfWork and into shared preferences. hostService builds RequestDataService and
 * registers its binder for bindService. waitFor, settle, click, dialog and press run the main
 * looper after an action so that posted work completes before assertions.
 */
package ph.com.mellavo.serenipi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.models.Wifi;
import ph.com.mellavo.serenipi.services.RequestDataService;
import ph.com.mellavo.serenipi.stubs.SensorDevice;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

/** Test helpers: the app's stored state, the host's part for the service, and looper waits. */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // This is the preferences file that signedUp and paired write to.
        return app().getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
    }

    public static UnitOfWork db() {
        // Each call opens a new helper, but every helper points at the same database file, so rows
        // written through one are read through another.
        return new UnitOfWork(new DbHelper(app()));
    }

    /** A user who accepted the terms and signed up, stored as StartPageActivity stores one. */
    public static void signedUp(String email, String password) {
        User user = new User();
        user.Name = email;
        user.setUsername(email);
        // The password is set only for the database row. It is cleared before the user is
        // serialized, so the stored preference holds no password.
        user.setPassword(password);
        user.IsNew = true;
        db().User().add(user);
        user.setPassword(null);
        // commit writes synchronously, so the values are in place before the test goes on.
        prefs().edit().putString(PrefsKey.IS_TERMS_ACCEPTED.name(), "Yes")
                .putString(PrefsKey.IS_FIRST_USED.name(), "Accepted")
                .putString(PrefsKey.USER.name(), JsonHelper.toJson(user)).commit();
    }

    /** A device paired with a patient, stored as WifiList and ScanPairing store one. */
    public static void paired(String device, String patientName, int temperature, int moisture) {
        Wifi wifi = new Wifi();
        // WifiId has no AUTOINCREMENT, so the id is fetched first and the patient row below links
        // to it.
        wifi.WifiId = db().Wifi().getNextId();
        wifi.Name = device;
        db().Wifi().add(wifi);
        Patient patient = new Patient();
        patient.Name = patientName;
        patient.Temperature = temperature;
        patient.Moisture = moisture;
        patient.WifiId = wifi.WifiId;
        db().Patient().add(patient);
        // The server entry pairs the device name with the loopback address 127.0.0.1.
        prefs().edit().putString(PrefsKey.RPI_NAME.name(), device)
                .putString(PrefsKey.BIOLINK_SERVER.name(), JsonHelper.toJson(new BiolinkServerDto(device, "127.0.0.1")))
                .putString(PrefsKey.IS_LINKED.name(), "1")
                .putString(PrefsKey.STATUS.name(), "normal").commit();
    }

    /** A signed-up user paired with Device-1 (Lola: 100 °F, 50), whose device stand-in reads 94 °F, dry. */
    public static SensorDevice pairedUserWithDevice() throws java.io.IOException {
        // The user is stored first and the pairing second, then the device is given its reading
        // and started before it is returned.
        signedUp("ana@example.com", "secret");
        paired("Device-1", "Lola", 100, 50);
        SensorDevice device = new SensorDevice("Device-1");
        device.setReading("05 80", "0F FF");
        device.start();
        return device;
    }

    /** The host's part: bindService hands the app this service's binder, and the beep can play. */
    public static RequestDataService hostService() {
        Intent intent = new Intent(app(), RequestDataService.class);
        // Only create runs. onBind is called directly below, and its binder is what bindService
        // gets back.
        RequestDataService service = Robolectric.buildService(RequestDataService.class, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), RequestDataService.class), service.onBind(intent));
        // Registers the beep resource's URI with ShadowMediaPlayer as media lasting 600000 ms,
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.beep4),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        return service;
    }

    public static void idle(long millis) {
        // Moves the main looper clock forward by millis and runs every task that falls due along
        // the way.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Runs what is due on the main looper, without moving its clock, and lets real threads work,
     * until the condition holds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A 15000 ms real-time limit. Polling sleeps 20 ms between checks, so the condition is
        // tested at most about 750 times.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            // Runs only tasks already due, without moving the clock, so delayed tasks stay
            // pending.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers already on their way (device page, mDNS) arrive for a while of real time. */
    public static void settle(long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        // Passes through waitFor, so the main looper keeps running during the pause. settle(500)
        // returns after about 500 ms, plus up to one 20 ms sleep.
        waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }

    public static void click(View view) {
        view.performClick();
        // Runs the work the click posted before the test checks anything.
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, and it gives null once none are
        // left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static AlertDialog dialog() {
        // The looper runs first so a dialog shown by posted work exists before the latest one is
        // read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String dialogTitle(AlertDialog dialog) {
        // The title view uses the appcompat id because these are support AlertDialogs.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    public static String dialogMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void press(AlertDialog dialog, int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE. The looper then runs
        // the work the click posted.
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }
}
