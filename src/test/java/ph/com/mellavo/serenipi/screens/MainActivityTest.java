/*
 * Checks MainActivity for a signed-in user. The tests confirm that the user-name text shrinks as
 * the name gets longer, that the scan button opens the device list, and that logout asks for
 * confirmation before it removes the stored user and returns to the start page. Each activity is
 * built fresh from whatever user JSON is in preferences at that moment.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.press;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stores a minimal user JSON (Name, IsNew false) straight into preferences, then builds a new
     * activity and returns the name view's text size in pixels.
     */
    private float nameSizeFor(String name) {
        prefs().edit().putString(PrefsKey.USER.name(), "{\"Name\":\"" + name + "\",\"IsNew\":false}").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView userName = main.findViewById(R.id.user_name);
        assertEquals(name, userName.getText().toString());
        return userName.getTextSize();
    }

    /**
     * Converts sp to pixels with the test app's display metrics, so expected sizes compare in the
     * same unit as getTextSize.
     */
    private static float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                ph.com.mellavo.serenipi.TestSupport.app().getResources().getDisplayMetrics());
    }

    @Test
    public void nameSizeFollowsItsLength() {
        // Names of 15, 20 and 27 characters get 55, 38 and 25 sp, with a tolerance of 0.01 px.
        assertEquals(sp(55), nameSizeFor("ana@example.com"), 0.01);
        assertEquals(sp(38), nameSizeFor("anabelle@example.com"), 0.01);
        assertEquals(sp(25), nameSizeFor("anabelle.santos@example.com"), 0.01);
    }

    @Test
    public void scanOpensDeviceList() {
        signedUp("ana@example.com", "secret");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.btn_scan));
        assertEquals(WifiList.class.getName(), nextStarted(main));
    }

    @Test
    public void logoutAsksThenRemovesUser() {
        signedUp("ana@example.com", "secret");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // Cancelling keeps the user and starts no activity.
        click(main.findViewById(R.id.btnLogout));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().contains(PrefsKey.USER.name()));
        assertNull(nextStarted(main));

        // Confirming removes the stored user and opens StartPageActivity.
        click(main.findViewById(R.id.btnLogout));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().contains(PrefsKey.USER.name()));
        assertEquals(StartPageActivity.class.getName(), nextStarted(main));
    }
}
