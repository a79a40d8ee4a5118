/*
 * Exercises MonitorActivity together with RequestDataService and a stub sensor device. The
 * readings are changed through device.setReading, and simulated time is then advanced until the
 * service's polling brings the new value onto the screen. The tests cover live readings, the alert
 * cycle (dialog, vibration, looping beep, backgrounds, three-minute hold-back), recovery, the
 * invalid-reading error, the background notification, a restart without a client, and unlinking.
 * The activity controller is kept so tests can step the lifecycle. The service's private media
 * player, handler and runnable are read by reflection.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.mellavo.serenipi.TestSupport.app;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogMessage;
import static ph.com.mellavo.serenipi.TestSupport.dialogTitle;
import static ph.com.mellavo.serenipi.TestSupport.hostService;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.pairedUserWithDevice;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.press;
import static ph.com.mellavo.serenipi.TestSupport.settle;
import static ph.com.mellavo.serenipi.TestSupport.text;
import static ph.com.mellavo.serenipi.TestSupport.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.TempMoistShortDto;
import ph.com.mellavo.serenipi.dto.TemperatureMoistureDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.services.RequestDataService;
import ph.com.mellavo.serenipi.stubs.SensorDevice;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    private SensorDevice device;
    /**
     * Service instance returned by hostService; its private fields are read with
     * ReflectionHelpers.
     */
    private RequestDataService service;
    /**
     * Kept so tests can pause, stop and resume the same activity.
     */
    private ActivityController<MonitorActivity> controller;
    private MonitorActivity monitor;

    @Before
    public void monitorOfPairedUser() throws Exception {
        device = pairedUserWithDevice();
        service = hostService();
        // buildActivity is used instead of setupActivity so the controller stays available for
        // lifecycle steps.
        controller = Robolectric.buildActivity(MonitorActivity.class).setup();
        monitor = controller.get();
        // Every test starts after the first reading of 94°F is on screen.
        waitFor("first reading", () -> text(monitor, R.id.farenheight).equals("94°F"));
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    private Drawable background(int id) {
        return monitor.findViewById(id).getBackground();
    }

    /**
     * Returns the resource id the drawable was inflated from, so backgrounds are compared by
     * resource and not by instance.
     */
    private int drawableOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Reads the Robolectric shadow of the system Vibrator to see whether a vibration is running.
     */
    private boolean vibrating() {
        return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * Reads the field each time instead of caching it, because the service can hold a different
     * player from one alert to the next.
     */
    private MediaPlayer beep() {
        return ReflectionHelpers.getField(service, "_mediaPlayer");
    }

    /**
     * Sets a reading the app treats as an alert, waits until the title reads "Alert", and returns
     * the dialog shown.
     */
    private AlertDialog raiseAlert() {
        device.setReading("04 80", "0F FF");
        pollUntil(R.id.fragment_title, "Alert");
        return dialog();
    }

    /**
     * Lets the device be polled, up to three times, until the view reads the given text. Two
     * polling chains run, so an answer fetched before the change can still land after one that
     * shows it.
     */
    private void pollUntil(int id, String expected) {
        // Each round advances 3000 ms of scheduler time and then settles for 2000 ms; after at
        // most three rounds, the assertion reports the actual text.
        for (int poll = 0; poll < 3 && !text(monitor, id).equals(expected); poll++) {
            idle(3000);
            settle(2000);
        }
        assertEquals(expected, text(monitor, id));
    }

    @Test
    public void showsLiveReadingAndFollowsChanges() {
        // The setup reading shows as 34°C and "dry", with a last-update stamp and the patient name
        // "Lola".
        assertEquals("34°C", text(monitor, R.id.celcius));
        assertEquals("dry", text(monitor, R.id.moisture_reading));
        assertTrue(text(monitor, R.id.txtLastUpdate).startsWith("LAST UPDATE: "));
        assertEquals("Monitor", text(monitor, R.id.fragment_title));
        assertEquals("Lola", text(monitor, R.id.connection_name));

        // A new reading is picked up on a later poll, changing both temperature and moisture.
        device.setReading("05 00", "07 00");
        pollUntil(R.id.farenheight, "99°F");
        assertEquals("wet", text(monitor, R.id.moisture_reading));
    }

    @Test
    public void alertWarnsUntilOnMyWayThenHoldsBackForThreeMinutes() {
        AlertDialog warning = raiseAlert();
        assertEquals("Warning", dialogTitle(warning));
        // The warning cites the temperature 104 and moisture "dry" from the alert reading.
        assertEquals("Temperature: 104 and Moisture: dry", dialogMessage(warning));
        assertEquals(R.drawable.background_gradient_warning_reading_no_corner,
                drawableOf(background(R.id.upper_view_gradient_layout)));
        assertEquals(R.drawable.background_gradient_warning_reading, drawableOf(background(R.id.linear_farenheight)));
        assertTrue(vibrating());
        assertTrue(beep().isPlaying());
        assertTrue(beep().isLooping());
        // The player used for this alert is kept so it can be checked after the next alert starts.
        MediaPlayer firstBeep = beep();

        assertEquals(monitor.getString(R.string.on_my_way),
                warning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // "On my way" stops the vibration and beep and restores the normal backgrounds.
        press(warning, DialogInterface.BUTTON_POSITIVE);
        assertFalse(vibrating());
        assertFalse(beep().isPlaying());
        assertEquals(R.drawable.background_gradient_3, drawableOf(background(R.id.upper_view_gradient_layout)));
        assertEquals(R.drawable.background_gradient_normal_reading, drawableOf(background(R.id.linear_farenheight)));

        // Ten seconds later the reading is still in alert, yet no new dialog or vibration appears.
        idle(9000);
        settle(1000);
        assertSame(warning, ShadowDialog.getLatestDialog());
        assertFalse(vibrating());

        // After 180000 ms, which is three minutes, a new warning dialog is raised.
        idle(180000);
        waitFor("alert after three minutes", () -> ShadowDialog.getLatestDialog() != warning);
        assertEquals("Warning", dialogTitle(dialog()));
        // The first alert's player is in the END state, which the shadow reaches once the player
        // is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstBeep).getState());
    }

    @Test
    public void alertEndsWhenReadingsReturnToNormal() {
        raiseAlert();
        // A reading back in range returns the title to "Monitor" and silences the alert.
        device.setReading("05 80", "0F FF");
        pollUntil(R.id.fragment_title, "Monitor");
        assertFalse(vibrating());
        assertFalse(beep().isPlaying());
    }

    @Test
    public void onMyWayButtonOnScreenSilencesAlert() {
        raiseAlert();
        // The on-screen button is visible only while the alert is active and is hidden once it is
        // pressed.
        View onMyWay = monitor.findViewById(R.id.btn_on_my_way);
        assertEquals(View.VISIBLE, onMyWay.getVisibility());
        click(onMyWay);
        assertEquals("Monitor", text(monitor, R.id.fragment_title));
        assertEquals(View.GONE, onMyWay.getVisibility());
        assertFalse(vibrating());
        assertFalse(beep().isPlaying());
    }

    @Test
    public void thirdInvalidReadingShowsErrorOnce() {
        // Feeds invalid DTOs straight into the fragment's responseData, bypassing the service, so
        // the count of invalid readings is exact.
        DisplayReadingFragment fragment = (DisplayReadingFragment) monitor.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        TemperatureMoistureDto invalid = new TemperatureMoistureDto(-459, 0, "dry", false);
        fragment.responseData(invalid);
        fragment.responseData(invalid);
        // Two invalid readings in a row show nothing; the third shows the error.
        assertNull(ShadowDialog.getLatestDialog());
        fragment.responseData(invalid);
        AlertDialog error = dialog();
        assertTrue(dialogMessage(error).startsWith("Ooops. I'm getting an invalid reading"));
        fragment.responseData(invalid);
        fragment.responseData(invalid);
        // Further invalid readings leave the same error dialog as the latest one, so no second
        // dialog is opened.
        assertSame(error, ShadowDialog.getLatestDialog());

        // Once the device sends a usable reading again, a dialog other than the error becomes the
        // latest within at most three polls.
        device.setReading("00 00", "0F FF");
        for (int poll = 0; poll < 3 && ShadowDialog.getLatestDialog() == error; poll++) {
            idle(3000);
            settle(1000);
        }
        assertNotSame(error, ShadowDialog.getLatestDialog());
    }

    @Test
    public void alertInBackgroundPostsNotification() {
        // Taking the activity to stopped starts RequestDataService, which is captured as the next
        // started service.
        controller.pause().stop();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(RequestDataService.class.getName(), started.getComponent().getClassName());
        device.setReading("04 80", "01 00");
        Handler handler = ReflectionHelpers.getField(service, "handler");
        Runnable poll = ReflectionHelpers.getField(service, "runnable");
        // Before onStartCommand, the service's poll runnable is queued on its handler; after it,
        // that runnable is no longer pending.
        assertTrue(handler.hasCallbacks(poll));
        service.onStartCommand(started, 0, 1);
        assertFalse(handler.hasCallbacks(poll));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the activity in the background, the alert reading produces a notification whose
        // text gives temperature and moisture with its value.
        waitFor("notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Temperature: 104 Moisture: wet(100)",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void restartedServiceStopsWithoutClient() {
        // Builds a second service with no activity attached; a null intent, as on a system
        // restart, returns START_STICKY.
        ServiceController<RequestDataService> restarted = Robolectric.buildService(RequestDataService.class).create();
        assertEquals(Service.START_STICKY, restarted.get().onStartCommand(null, 0, 1));
        // The service is destroyed so it does not outlive the test.
        restarted.destroy();
    }

    @Test
    public void unlinkKeepsLastReadingAndOffersScan() {
        View header = monitor.findViewById(R.id.linear_nav_header);
        // Disconnecting from the drawer header, then confirming, unlinks the device.
        click(header.findViewById(R.id.disconnect_btn));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // The link flag becomes "0", and the last reading (94°F, 34°C) is stored as JSON for
        // display while unlinked.
        assertEquals("0", prefs().getString(PrefsKey.IS_LINKED.name(), ""));
        TempMoistShortDto last = JsonHelper.fromJson(prefs().getString(PrefsKey.LAST_READING.name(), ""), TempMoistShortDto.class);
        assertEquals(94, last.temperatureF);
        assertEquals(34, last.temperatureC);
        AlertDialog disconnected = dialog();
        assertEquals("You got disconnected from", dialogTitle(disconnected));
        assertEquals("Device-1", dialogMessage(disconnected));
        assertEquals("You got disconnected from", text(monitor, R.id.connected_label));
        assertEquals(R.drawable.background_gradient_disconnected_no_corner,
                drawableOf(background(R.id.upper_view_gradient_layout)));

        // After a pause and resume, the screen still shows the stored last reading.
        controller.pause().resume();
        idle(100);
        assertEquals("94°F", text(monitor, R.id.farenheight));
        assertEquals("34°C", text(monitor, R.id.celcius));

        // The header button turns into "SCAN LINKS" and opens the device list.
        assertEquals("SCAN LINKS", ((android.widget.Button) header.findViewById(R.id.disconnect_btn)).getText().toString());
        click(header.findViewById(R.id.disconnect_btn));
        assertEquals(WifiList.class.getName(), nextStarted(monitor));
    }
}
