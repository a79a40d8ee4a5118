package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogTitle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Test
    public void agreeStoresAcceptanceAndOpensStartPage() {
        TermsOfUseActivity terms = Robolectric.setupActivity(TermsOfUseActivity.class);
        click(terms.findViewById(R.id.agree_terms_tn));
        assertEquals("Yes", prefs().getString(PrefsKey.IS_TERMS_ACCEPTED.name(), ""));
        assertEquals(StartPageActivity.class.getName(), nextStarted(terms));
    }

    @Test
    public void dontAgreeShowsClosingDialog() {
        TermsOfUseActivity terms = Robolectric.setupActivity(TermsOfUseActivity.class);
        click(terms.findViewById(R.id.dont_agree_terms_btn));
        // Its Okay button exits the process, so it is never pressed here.
        assertEquals("App is closing", dialogTitle(dialog()));
        assertEquals("", prefs().getString(PrefsKey.IS_TERMS_ACCEPTED.name(), ""));
    }
}
