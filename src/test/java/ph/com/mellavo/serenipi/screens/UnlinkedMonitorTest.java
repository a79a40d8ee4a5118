/*
 * Opens MonitorActivity for a user who is signed up but has never linked a device, and checks the
 * disconnected state: the label, a dialog with the same title, the header button offering "SCAN
 * LINKS", and a visible scan button. The controller is kept so a test can drive later lifecycle
 * steps. Logout from the navigation menu must still work when no device is linked.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.mellavo.serenipi.TestSupport.app;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogTitle;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.press;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;
import static ph.com.mellavo.serenipi.TestSupport.text;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;

/** A signed-up user who has never paired a device. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedMonitorTest {

    /**
     * Kept so a test can pause and stop the same activity that setup() brought up.
     */
    private ActivityController<MonitorActivity> controller;
    private MonitorActivity monitor;

    @Before
    public void monitorOfNewUser() {
        signedUp("ana@example.com", "secret");
        controller = Robolectric.buildActivity(MonitorActivity.class).setup();
        monitor = controller.get();
        idle(100);
    }

    @Test
    public void showsDisconnectedState() {
        View header = ((NavigationView) monitor.findViewById(R.id.nav_view)).getHeaderView(0);
        // The label and the dialog title share the same "You got disconnected from" text.
        assertEquals("You got disconnected from", text(monitor, R.id.currently_monitoring_label));
        // With no device, the header's disconnect button is relabelled to offer a scan instead.
        assertEquals("SCAN LINKS", ((android.widget.Button) header.findViewById(R.id.disconnect_btn)).getText().toString());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.scan_btn).getVisibility());
        assertEquals("You got disconnected from", dialogTitle(dialog()));
    }

    @Test
    public void linkedWhileShownThenLeavingStartsNoService() {
        // IS_LINKED is set to "1" only after the activity was built, so the screen saw the
        // unlinked state while it was shown.
        prefs().edit().putString(PrefsKey.IS_LINKED.name(), "1").commit();
        // Leaving the screen must not start a service, even though the stored flag now says
        // linked.
        controller.pause().stop();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void logoutWorksWithoutLinkedDevice() {
        ((NavigationView) monitor.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The positive button confirms logout; afterwards USER is gone and the start page is the
        // next activity.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().contains(PrefsKey.USER.name()));
        assertEquals(StartPageActivity.class.getName(), nextStarted(monitor));
    }
}
