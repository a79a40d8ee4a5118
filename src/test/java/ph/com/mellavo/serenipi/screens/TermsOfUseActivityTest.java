/*
 * Checks the terms screen in its two entries. Opened on its own, agreeing stores IS_TERMS_ACCEPTED
 * as "Yes" and opens the start page, while declining only shows a closing dialog. Opened from
 * login with a JSON "parameter" extra holding the credentials, agreeing stores an account the
 * database then accepts at login and opens MainActivity, and declining returns to the start page.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ph.com.mellavo.serenipi.TestSupport.app;
import static ph.com.mellavo.serenipi.TestSupport.db;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogTitle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.press;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.User;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Test
    public void agreeStoresAcceptanceAndOpensStartPage() {
        TermsOfUseActivity terms = Robolectric.setupActivity(TermsOfUseActivity.class);
        click(terms.findViewById(R.id.agree_terms_tn));
        // The acceptance is stored as the string "Yes", not as a boolean.
        assertEquals("Yes", prefs().getString(PrefsKey.IS_TERMS_ACCEPTED.name(), ""));
        assertEquals(StartPageActivity.class.getName(), nextStarted(terms));
    }

    @Test
    public void dontAgreeShowsClosingDialog() {
        TermsOfUseActivity terms = Robolectric.setupActivity(TermsOfUseActivity.class);
        click(terms.findViewById(R.id.dont_agree_terms_btn));
        // Its Okay button exits the process, so it is never pressed here.
        assertEquals("App is closing", dialogTitle(dialog()));
        // Declining leaves the acceptance unset, which reads back as the "" default.
        assertEquals("", prefs().getString(PrefsKey.IS_TERMS_ACCEPTED.name(), ""));
    }

    @Test
    public void fromLoginAgreeKeepsPasswordOutOfPrefsAndDisagreeReturnsToLogin() {
        // The extra is JSON with Name, Password and username keys, where Name and username carry
        // the same address.
        Intent fromLogin = new Intent(app(), TermsOfUseActivity.class)
                .putExtra("parameter", "{\"Name\":\"ana@example.com\",\"Password\":\"secret\",\"username\":\"ana@example.com\"}");
        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class, fromLogin).setup().get();
        click(terms.findViewById(R.id.agree_terms_tn));
        assertEquals(MainActivity.class.getName(), nextStarted(terms));
        User login = new User();
        login.setUsername("ana@example.com");
        login.setPassword("secret");
        // The credentials from the extra must log in against the database, which proves the
        // account was stored with that password.
        assertTrue(db().User().Login(login));
        // Even on this path the password must not reach the USER preference.
        assertFalse(prefs().getString(PrefsKey.USER.name(), "").contains("secret"));

        // A second activity built from the same intent tests the decline path apart from the agree
        // path.
        terms = Robolectric.buildActivity(TermsOfUseActivity.class, fromLogin).setup().get();
        click(terms.findViewById(R.id.dont_agree_terms_btn));
        // From login the positive button leads back to StartPageActivity, so unlike the standalone
        // case it can be pressed.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(StartPageActivity.class.getName(), nextStarted(terms));
    }
}
