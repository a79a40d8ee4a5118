/*
 * Drives the navigation drawer of MonitorActivity under Robolectric for a user already paired with
 * a stub sensor device. Each test starts from a monitor that has shown its first reading. It then
 * picks a drawer item by calling its menu action directly and checks the results: profile edits
 * written to the database and preferences, alert thresholds saved to the patient record, the terms
 * text in the content frame, and a logout confirmation that stops RequestDataService. The stub
 * device is stopped after every test so its state does not carry into the next one.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.mellavo.serenipi.TestSupport.app;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.db;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogMessage;
import static ph.com.mellavo.serenipi.TestSupport.hostService;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.pairedUserWithDevice;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.press;
import static ph.com.mellavo.serenipi.TestSupport.text;
import static ph.com.mellavo.serenipi.TestSupport.waitFor;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.services.RequestDataService;
import ph.com.mellavo.serenipi.stubs.SensorDevice;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private SensorDevice device;
    private MonitorActivity monitor;

    /**
     * Pairing and hosting the service come before setupActivity so the activity finds a linked
     * device and a service when it starts.
     */
    @Before
    public void monitorOfPairedUser() throws Exception {
        device = pairedUserWithDevice();
        hostService();
        monitor = Robolectric.setupActivity(MonitorActivity.class);
        // Blocks until the first reading is rendered, so every test begins from a monitor already
        // showing 94°F.
        waitFor("first reading", () -> text(monitor, R.id.farenheight).equals("94°F"));
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /**
     * Calls the menu item's action directly, so no drawer animation has to play; idle(100) lets
     * the fragment swap or dialog it posts run.
     */
    private void pick(int itemId) {
        ((NavigationView) monitor.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Without this idle, the assertions that follow would run before the posted work has
        // happened.
        idle(100);
    }

    /**
     * Writes into the EditText wrapped by the TextInputLayout, which is the field the save button
     * reads.
     */
    private void type(int tilId, String text) {
        ((TextInputLayout) monitor.findViewById(tilId)).getEditText().setText(text);
    }

    @Test
    public void burgerOpensDrawer() {
        DrawerLayout drawer = monitor.findViewById(R.id.drawer_layout);
        click(monitor.findViewById(R.id.btnBurger));
        // Advances simulated time past the slide animation before the final frame is forced.
        idle(1000);
        drawer.computeScroll(); // the frame that Android would draw once the slide is over
        idle(100);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void profileEditsCredentials() {
        // A second account has to exist so that renaming to its name hits the duplicate-username
        // check.
        User other = new User();
        other.Name = "ben@example.com";
        other.Password = "pw";
        db().User().add(other);
        pick(R.id.nav_profile);
        assertEquals("User Profile", text(monitor, R.id.fragment_title));
        // Both fields start filled with the signed-in user's stored credentials.
        assertEquals("ana@example.com", ((TextInputLayout) monitor.findViewById(R.id.til_username)).getEditText().getText().toString());
        assertEquals("secret", ((TextInputLayout) monitor.findViewById(R.id.til_password)).getEditText().getText().toString());

        // A value without an "@" is rejected with a dialog, and nothing is saved.
        type(R.id.til_username, "ana at example");
        click(monitor.findViewById(R.id.save_changes_btn));
        assertEquals("Invalid email", dialogMessage(dialog()));

        type(R.id.til_username, "ben@example.com");
        click(monitor.findViewById(R.id.save_changes_btn));
        assertEquals("Username already exist!", dialogMessage(dialog()));

        // Valid, unused name plus a new password: this is the path that saves.
        type(R.id.til_username, "cara@example.com");
        type(R.id.til_password, "newpass");
        click(monitor.findViewById(R.id.save_changes_btn));
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        // The old name is gone from the database, so the user was renamed rather than added as a
        // second row.
        assertNull(db().User().getUserByName("ana@example.com"));
        assertEquals("cara@example.com", JsonHelper.fromJson(prefs().getString(PrefsKey.USER.name(), ""), User.class).Name);
        // The user JSON kept in preferences carries the new name but must not contain the new
        // password.
        assertFalse(prefs().getString(PrefsKey.USER.name(), "").contains("newpass"));
        // After saving, the drawer header shows the new name and the content returns to the
        // monitor screen.
        assertEquals("cara@example.com", ((TextView) ((NavigationView) monitor.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.name)).getText().toString());
        assertEquals("BioLink Monitor", text(monitor, R.id.fragment_title));

        // Logging in with the new pair proves that the password was also changed in the database.
        User login = new User();
        login.setUsername("cara@example.com");
        login.setPassword("newpass");
        assertTrue(db().User().Login(login));
    }

    @Test
    public void alertSettingsChangeThresholds() {
        pick(R.id.nav_settings);
        // The settings screen gets extra time to load the stored patient before its fields are
        // read.
        idle(700);
        EditText name = monitor.findViewById(R.id.patient_name);
        IndicatorSeekBar temperature = monitor.findViewById(R.id.temp_seekbar);
        // Prefilled from the paired patient: name "Lola", temperature threshold 100, moisture
        // threshold 50.
        assertEquals("Lola", name.getText().toString());
        assertEquals(100, temperature.getProgress());
        assertEquals(50, ((IndicatorSeekBar) monitor.findViewById(R.id.moisture_seekbar)).getProgress());

        // A name made only of whitespace counts as missing.
        name.setText(" ");
        click(monitor.findViewById(R.id.save_changes_btn));
        assertEquals("Input loved one's name", dialogMessage(dialog()));

        name.setText("Lolo");
        // Lowering the threshold from 100 to 90 puts the live 94°F reading above it, which is why
        // an alert is expected at the end.
        temperature.setProgress(90);
        click(monitor.findViewById(R.id.save_changes_btn));
        // The patient is saved both in the database, keyed by device name, and as JSON in
        // preferences.
        Patient patient = db().Patient().getByRpiName("Device-1");
        assertEquals("Lolo", patient.Name);
        assertEquals(90, (int) patient.Temperature);
        assertEquals("Lolo", JsonHelper.fromJson(prefs().getString(PrefsKey.PATIENT.name(), ""), Patient.class).Name);
        waitFor("alert at the new threshold", () -> text(monitor, R.id.fragment_title).equals("Alert"));
    }

    @Test
    public void termsShowInContentFrame() {
        pick(R.id.nav_terms_of_use);
        // The terms screen sets an empty title and shows the terms string as the first child of
        // the content frame fragment's view.
        assertEquals("", text(monitor, R.id.fragment_title));
        TextView terms = (TextView) ((ViewGroup) monitor.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getView()).getChildAt(0);
        assertEquals(monitor.getString(R.string.terms_of_use), terms.getText().toString());
    }

    @Test
    public void logoutAsksThenStopsServiceAndSignsOut() {
        // Cancelling the confirmation leaves the stored user in place; only the positive button
        // signs out.
        pick(R.id.nav_logout);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().contains(PrefsKey.USER.name()));

        pick(R.id.nav_logout);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the user, stops RequestDataService and opens StartPageActivity.
        assertFalse(prefs().contains(PrefsKey.USER.name()));
        assertEquals(RequestDataService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(StartPageActivity.class.getName(), nextStarted(monitor));
    }
}
