/*
 * Covers ScanPairing, where a signed-in user sets a patient name and thresholds for a device
 * chosen earlier. The device is passed in by writing a BiolinkServerDto into preferences before
 * the screen starts. The tests show that known devices prefill the form, and that completing
 * stores the patient, marks the device as linked and opens the monitor.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.db;
import static ph.com.mellavo.serenipi.TestSupport.dialog;
import static ph.com.mellavo.serenipi.TestSupport.dialogMessage;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.nextStarted;
import static ph.com.mellavo.serenipi.TestSupport.paired;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;
import static ph.com.mellavo.serenipi.TestSupport.text;

import android.widget.EditText;

import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class ScanPairingTest {

    @Before
    public void signedUpUser() {
        signedUp("ana@example.com", "secret");
    }

    /**
     * The screen reads the chosen device from preferences on start, so the DTO must be committed
     * first; idle(700) lets the form load.
     */
    private ScanPairing openFor(String device) {
        prefs().edit().putString(PrefsKey.BIOLINK_SERVER.name(),
                JsonHelper.toJson(new BiolinkServerDto(device, "127.0.0.1"))).commit();
        ScanPairing pairing = Robolectric.setupActivity(ScanPairing.class);
        idle(700);
        return pairing;
    }

    @Test
    public void devicePairedBeforePrefillsPatient() {
        // A patient stored earlier for this device name fills in the name and both seekbars.
        paired("Device-1", "Lola", 100, 50);
        ScanPairing pairing = openFor("Device-1");
        assertEquals("Lola", text(pairing, R.id.patient_name));
        assertEquals(100, ((IndicatorSeekBar) pairing.findViewById(R.id.temp_seekbar)).getProgress());
        assertEquals(50, ((IndicatorSeekBar) pairing.findViewById(R.id.moisture_seekbar)).getProgress());
    }

    @Test
    public void completeStoresPatientAndLinks() {
        ScanPairing pairing = openFor("Device-1");
        click(pairing.findViewById(R.id.complete_connect_btn));
        // Completing with an empty name shows a dialog and starts nothing.
        assertEquals("Input loved one's name", dialogMessage(dialog()));
        assertNull(nextStarted(pairing));

        ((EditText) pairing.findViewById(R.id.patient_name)).setText("Lola");
        ((IndicatorSeekBar) pairing.findViewById(R.id.temp_seekbar)).setProgress(99);
        ((IndicatorSeekBar) pairing.findViewById(R.id.moisture_seekbar)).setProgress(40);
        click(pairing.findViewById(R.id.complete_connect_btn));

        Patient patient = db().Patient().getByRpiName("Device-1");
        assertEquals("Lola", patient.Name);
        assertEquals(99, (int) patient.Temperature);
        assertEquals(40, (int) patient.Moisture);
        // Preferences then hold the link flag "1", status "normal" and the device name.
        assertEquals("1", prefs().getString(PrefsKey.IS_LINKED.name(), ""));
        assertEquals("normal", prefs().getString(PrefsKey.STATUS.name(), ""));
        assertEquals("Device-1", prefs().getString(PrefsKey.RPI_NAME.name(), ""));
        assertEquals(MonitorActivity.class.getName(), nextStarted(pairing));
    }
}
