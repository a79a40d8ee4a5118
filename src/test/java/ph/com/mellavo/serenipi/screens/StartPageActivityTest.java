/*
 * Drives the start page through Robolectric. With no account it shows a sign-up form; once an
 * account exists it shows a login form with a register button. submit() builds a fresh activity,
 * fills both fields and clicks the main button. welcomeAfter() then follows the intent that click
 * started into MainActivity and reads its welcome text. Each test also checks that the stored USER
 * preference holds the address but never the password, and that refused input starts no activity.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.db;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogMessage;
import static ph.com.mellavo.serenipi.TestSupport.dialogTitle;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;
import static ph.com.mellavo.serenipi.TestSupport.text;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /**
     * Each call builds a new StartPageActivity, so nothing typed earlier stays on screen; what
     * carries over between calls is only what was stored.
     */
    private StartPageActivity submit(String email, String password) {
        StartPageActivity page = Robolectric.setupActivity(StartPageActivity.class);
        ((TextInputLayout) page.findViewById(R.id.til_username)).getEditText().setText(email);
        ((TextInputLayout) page.findViewById(R.id.til_password)).getEditText().setText(password);
        click(page.findViewById(R.id.btnLogin));
        return page;
    }

    private String welcomeAfter(StartPageActivity page) {
        // Robolectric removes the intent it returns here, so a second call for the same page would
        // find null.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Setting up MainActivity with the captured intent keeps whatever extras the start page
        // put on it, as the real transition would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("ana@example.com", text(main, R.id.user_name));
        return text(main, R.id.txtWelcome);
    }

    @Test
    public void firstUseSignsUp() {
        StartPageActivity page = Robolectric.setupActivity(StartPageActivity.class);
        // A "Save" label and a hidden register button mark sign-up mode on first use.
        assertEquals("Save", ((Button) page.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btnRegister).getVisibility());

        // The spaces around the address must be trimmed before storing, because the database
        // lookup below uses the bare address.
        page = submit("  ana@example.com ", "secret");
        assertNotNull(db().User().getUserByName("ana@example.com"));
        assertTrue(prefs().getString(PrefsKey.USER.name(), "").contains("ana@example.com"));
        // The address may be stored in preferences, but the password must stay out of them.
        assertFalse(prefs().getString(PrefsKey.USER.name(), "").contains("secret"));
        assertEquals("WELCOME", welcomeAfter(page));
    }

    @Test
    public void laterStartsLogIn() {
        signedUp("ana@example.com", "secret");
        // Removing USER keeps the account but ends the session, so the page opens in login mode
        // with register visible.
        prefs().edit().remove(PrefsKey.USER.name()).commit();
        StartPageActivity page = Robolectric.setupActivity(StartPageActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnRegister).getVisibility());

        // "WELCOME BACK" here versus "WELCOME" on first use tells which path ran.
        assertEquals("WELCOME BACK", welcomeAfter(submit("ana@example.com", "secret")));
        assertFalse(prefs().getString(PrefsKey.USER.name(), "").contains("secret"));
    }

    @Test
    public void wrongCredentialsAndBadFieldsAreRefused() {
        signedUp("ana@example.com", "secret");
        prefs().edit().remove(PrefsKey.USER.name()).commit();

        // A known user with a wrong password gets the "Oops!" dialog, and nothing is stored or
        // started.
        StartPageActivity page = submit("ana@example.com", "wrong");
        assertEquals("Oops!", dialogTitle(dialog()));
        assertEquals("Invalid email or password", dialogMessage(dialog()));
        assertFalse(prefs().contains(PrefsKey.USER.name()));
        assertNull(shadowOf(page).getNextStartedActivity());

        // An empty password is caught on the form itself and shown in the password error view.
        page = submit("ana@example.com", "");
        assertEquals(page.getString(R.string.all_message_error_requiredfield), text(page, R.id.tv_errorPassword));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_errorPassword).getVisibility());

        // A space inside the address is refused with the space error, and again no activity
        // starts.
        page = submit("ana example.com", "secret");
        assertEquals(page.getString(R.string.all_message_error_space), text(page, R.id.tv_errorUsername));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
