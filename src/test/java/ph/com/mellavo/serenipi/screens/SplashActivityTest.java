/*
 * Checks that SplashActivity shows the version, then waits about three seconds and routes on. A
 * first start opens the terms; once the terms are accepted, it opens the start page, or the
 * monitor if a user is stored.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;
import static ph.com.mellavo.serenipi.TestSupport.text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each call builds a new splash and advances 3000 ms so its delayed navigation fires.
     */
    private String routeAfterSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(3000);
        return nextStarted(splash);
    }

    @Test
    public void showsVersionThenOpensTermsOnFirstStart() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("Ver 1.0", text(splash, R.id.txt_version));
        idle(3000);
        assertEquals(TermsOfUseActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void routesByAcceptedTermsAndStoredUser() {
        // Terms accepted but no stored user leads to StartPageActivity; after signing up, the same
        // route leads to MonitorActivity.
        prefs().edit().putString(PrefsKey.IS_TERMS_ACCEPTED.name(), "Yes").commit();
        assertEquals(StartPageActivity.class.getName(), routeAfterSplash());

        signedUp("ana@example.com", "secret");
        assertEquals(MonitorActivity.class.getName(), routeAfterSplash());
    }
}
