/*
 * Tests the WifiList screen against a SensorDevice that announces named _device-info._tcp services
 * over mDNS on 127.0.0.1. Each test signs up a user first and starts the device only when it needs
 * one; the @After stops it so the services and port 80 are freed for the next test. Tests wait on
 * the count label, which ends in "(n)" once n devices are listed. rows() forces a layout so the
 * RecyclerView has child views to read or click. Linking stores the chosen device in preferences
 * and opens ScanPairing.
 */
package ph.com.mellavo.serenipi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.mellavo.serenipi.TestSupport.click;
import static ph.com.mellavo.serenipi.TestSupport.db;
import static ph.com.mellavo.serenipi.TestSupport.idle;
import static ph.com.mellavo.serenipi.TestSupport.prefs;
import static ph.com.mellavo.serenipi.TestSupport.settle;
import static ph.com.mellavo.serenipi.TestSupport.signedUp;
import static ph.com.mellavo.serenipi.TestSupport.text;
import static ph.com.mellavo.serenipi.TestSupport.waitFor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.dto.BiolinkServerDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.Wifi;
import ph.com.mellavo.serenipi.stubs.SensorDevice;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {

    private SensorDevice device;
    private WifiList list;

    @Before
    public void signedUpUser() {
        signedUp("ana@example.com", "secret");
    }

    @After
    public void stopDevice() {
        // device stays null in tests that never start one, hence the check.
        if (device != null) device.stop();
    }

    private void startDevice(String... names) throws Exception {
        // Each name becomes its own announced service, and SensorDevice refuses an empty list of
        // names.
        device = new SensorDevice(names);
        device.start();
    }

    private void waitForCount(int count) {
        // Devices turn up asynchronously, so tests poll the label text instead of counting right
        // after setup.
        waitFor(count + " devices", () -> text(list, R.id.in_home_connections_count).endsWith("(" + count + ")"));
    }

    private RecyclerView rows() {
        RecyclerView recycler = list.findViewById(R.id.wifi_list_recycler_view);
        // The RecyclerView has no child views until it is measured and laid out; 480 by 800 gives
        // room for the rows these tests use.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }

    @Test
    public void listsFoundDevicesWithPatientOfEarlierPairing() throws Exception {
        // A Wifi row with id 1, named like one of the announced devices, plus a Patient pointing
        // at WifiId 1 record an earlier pairing.
        Wifi wifi = new Wifi();
        wifi.WifiId = 1;
        wifi.Name = "Device-2";
        db().Wifi().add(wifi);
        Patient patient = new Patient();
        patient.Name = "Lola";
        patient.Temperature = 100;
        patient.Moisture = 50;
        patient.WifiId = 1;
        db().Patient().add(patient);
        startDevice("Device-1", "Device-2");

        list = Robolectric.setupActivity(WifiList.class);
        waitForCount(2);
        RecyclerView recycler = rows();
        Set<String> shown = new HashSet<>();
        // Names are gathered into a set, so the check does not depend on the order in which rows
        // appear.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            shown.add(((TextView) recycler.getChildAt(i).findViewById(R.id.wifi_name)).getText().toString());
        }
        // A device with a paired patient shows its name and the patient's name on two lines,
        // joined by the platform line separator; an unpaired device shows only its name.
        assertEquals(Set.of("Device-1", "Device-2" + System.getProperty("line.separator") + "Lola"), shown);
        assertEquals(View.GONE, list.findViewById(R.id.empty_in_home).getVisibility());
    }

    @Test
    public void noDeviceShowsEmptyViewAndRefreshScansAgain() throws Exception {
        list = Robolectric.setupActivity(WifiList.class);
        // With no device running, the scan finds nothing, so the empty view shows and the label
        // has no "(n)" suffix.
        settle(3000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_in_home).getVisibility());
        assertEquals("BioLink In-Home Connections", text(list, R.id.in_home_connections_count));

        startDevice("Device-1");
        click(list.findViewById(R.id.btnRefresh));
        // While a refresh scan runs, the spinner replaces the refresh button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgSpinner).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btnRefresh).getVisibility());
        idle(3000);
        assertEquals(View.GONE, list.findViewById(R.id.imgSpinner).getVisibility());
        waitForCount(1);

        SwipeRefreshLayout swipe = list.findViewById(R.id.refresh_wifi_list);
        // No swipe gesture is made, so the listener is read by reflection from the mListener field
        // and called directly.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        Object scanBefore = ReflectionHelpers.getField(list, "scanForBiolinkServers");
        listener.onRefresh();
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgSpinner).getVisibility());
        idle(3000);
        // A pull-to-refresh must replace the object held in scanForBiolinkServers rather than
        // reuse it, which the reference comparison checks.
        assertTrue(scanBefore != ReflectionHelpers.getField(list, "scanForBiolinkServers"));
        waitForCount(1);
    }

    @Test
    public void linkNeedsSelectionThenStoresDeviceAndOpensPairing() throws Exception {
        startDevice("Device-1");
        list = Robolectric.setupActivity(WifiList.class);
        waitForCount(1);

        click(list.findViewById(R.id.link_btn));
        // Pressing link with nothing selected only shows a toast and starts nothing.
        assertEquals("You need to select connection in order to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Clicking the first row selects it; with one device, that row is Device-1.
        click(rows().getChildAt(0));
        click(list.findViewById(R.id.link_btn));
        assertEquals("Device-1", prefs().getString(PrefsKey.RPI_NAME.name(), ""));
        BiolinkServerDto server = JsonHelper.fromJson(prefs().getString(PrefsKey.BIOLINK_SERVER.name(), ""), BiolinkServerDto.class);
        // The server is stored as JSON and must equal a BiolinkServerDto built from the device
        // name and the loopback address it was found at.
        assertEquals(new BiolinkServerDto("Device-1", "127.0.0.1"), server);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ScanPairing.class.getName(), next.getComponent().getClassName());
        ScanPairing pairing = Robolectric.buildActivity(ScanPairing.class, next).setup().get();
        // ScanPairing, set up from the intent the list started, shows the linked device's name.
        assertEquals("Device-1", text(pairing, R.id.rpi_name));

        click(list.findViewById(R.id.back_btn));
        // The back button finishes the list activity.
        assertTrue(list.isFinishing());
    }
}
