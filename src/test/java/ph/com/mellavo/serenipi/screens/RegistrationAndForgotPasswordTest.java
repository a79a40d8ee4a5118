/*
 * Opens each of the registration and forgot-password screens and presses each of their two
 * buttons, checking that every press finishes the screen.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertTrue;
import static ph.com.mellavo.serenipi.TestSupport.click;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;

@RunWith(RobolectricTestRunner.class)
public class RegistrationAndForgotPasswordTest {

    /**
     * Builds a new activity for each button, so one press cannot affect the next check.
     */
    private void assertButtonCloses(Class<? extends Activity> screen, int buttonId) {
        Activity activity = Robolectric.setupActivity(screen);
        click(activity.findViewById(buttonId));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachButtonClosesItsScreen() {
        assertButtonCloses(RegistrationFragment.class, R.id.btn_register);
        assertButtonCloses(RegistrationFragment.class, R.id.btn_cancel);
        assertButtonCloses(ForgotPasswordFragment.class, R.id.btn_changePassword);
        assertButtonCloses(ForgotPasswordFragment.class, R.id.btn_cancel);
    }
}
