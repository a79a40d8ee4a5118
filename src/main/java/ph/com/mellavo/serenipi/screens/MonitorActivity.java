/*
 * Runs the monitoring screen: a navigation drawer whose items swap fragments into content_frame,
 * with DisplayReadingFragment as the home view, and a header showing the user, the linked device
 * name and an unlink or scan button. Link state lives in shared preferences: IS_LINKED is compared
 * with "1", STATUS with "normal" and "warning", and RPI_NAME, PATIENT and LAST_READING carry the
 * device, patient and last reading. applyBackgroundToReading combines the Wi-Fi flag with those
 * keys to recolor the top area and drawer header. onCreate must set sharedPref and header before
 * anything reads them, and showConfirm keeps at most one warning dialog up until it is confirmed.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.DialogWindowDto;
import ph.com.mellavo.serenipi.dto.TempMoistShortDto;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.OnConfirmDialogListener;
import ph.com.mellavo.serenipi.interfaces.api.IDialogWindow;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.services.RequestDataService;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.NetworkHelper;

public class MonitorActivity extends BaseActivity implements IDialogWindow {

    Vibrator vibrator;
    Uri notification;
    Ringtone ringtone;

    User user;

    @BindString(R.string.on_my_way) String onmywayStr;

    @BindView(R.id.fragment_title)
    TextView fragmentTitle;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    /**
     * Set true whenever a drawer item is chosen, and back to false when the monitor is shown again
     * through nav_home or unlink.
     */
    public Boolean leftMonitor = false;
    public Boolean isLinked = false;

    SharedPreferences sharedPref;
    /**
     * Sampled only in onCreate and onResume, so applyBackgroundToReading uses the value from the
     * last of those calls.
     */
    Boolean isWifiConnected=false;
    /**
     * Replaced by a fresh instance each time the monitor is shown; unlink and logout stop the
     * background service of whichever instance is current.
     */
    DisplayReadingFragment displayReadingFragment;

    /**
     * Also serves as a marker: applyBackgroundToReading compares the title with it to tell whether
     * the monitor is on screen.
     */
    String defaultTitleStr = "BioLink Monitor";
    String rpiName;

    Fragment fragment = null;
    Button disconnectBtn;
    /**
     * Null until fnSetUsernameInNav runs, and fnSetPatient, setBackground and
     * applyBackgroundToReading all look up views through it.
     */
    View header;

    @BindView(R.id.upper_view_gradient_layout)
    LinearLayout upperViewGradientLayout;

    String patientName = "Patient Name";
    String connection = "";
    /**
     * The latest reading; unlink saves it as LAST_READING, and onResume reloads it from there.
     */
    public TempMoistShortDto shortDto = new TempMoistShortDto();

    private RequestDataService requestDataService;


    /**
     * Single "Okay" button with no listener, so closing it triggers nothing else.
     */
    public void fnShowErrorMessage(String message){
        showConfirmDialog("Error", message, "Okay", null, null,false);
    }


    public void fnSetUsernameInNav(String username){
         // Caching the header here is what makes the later header lookups in this class possible.
         header = navigationView.getHeaderView(0);
        TextView drawerHeaderTitle = header.findViewById(R.id.name);
        drawerHeaderTitle.setText(username);
    }

    private void setNavPropertyToAlert(){
        LinearLayout drawerHeader = navigationView.getHeaderView(0).findViewById(R.id.linear_nav_header);
        drawerHeader.setBackground(getResources().getDrawable(R.drawable.background_gradient_warning_reading_no_corner));
    }

    /**
     * Hides the settings item while disconnected; the normal style shows it again, and the alert
     * style leaves its visibility as it is.
     */
    private void setNavPropertyToDisconnected(){
        navigationView.getMenu().findItem(R.id.nav_settings).setVisible(false);
        LinearLayout drawerHeader = navigationView.getHeaderView(0).findViewById(R.id.linear_nav_header);
        drawerHeader.setBackground(getResources().getDrawable(R.drawable.background_gradient_disconnected_no_corner));
    }

    private void setNavPropertyToNormal(){
        navigationView.getMenu().findItem(R.id.nav_settings).setVisible(true);
         LinearLayout drawerHeader = navigationView.getHeaderView(0).findViewById(R.id.linear_nav_header);
        drawerHeader.setBackground(getResources().getDrawable(R.drawable.background_gradient_3));
    }

    /**
     * Shows the stored RPI_NAME in the drawer, keeps it in connection for the unlink prompt, looks
     * up the patient with that device name in the database, and stores the result as JSON under
     * PATIENT.
     */
    private void fnSetPatient(){
        rpiName=sharedPref.getString(PrefsKey.RPI_NAME.name(),"");

        try{
            // If header is still null, the exception is caught below and the database lookup and
            // PATIENT write are skipped.
            TextView drawerTitle = header.findViewById(R.id.connection_name);
            drawerTitle.setText(rpiName);

            connection=rpiName;

            UnitOfWork unit= new UnitOfWork(new DbHelper(getContext()));
            Patient patient= unit.Patient().getByRpiName(rpiName);

            // With no matching patient, patientName keeps its previous value, but the null result
            // is still serialized and stored under PATIENT.
            if(patient!=null){
                patientName=patient.Name;
            }

            SharedPreferences.Editor editor= sharedPref.edit();
            editor.putString(PrefsKey.PATIENT.name(), JsonHelper.toJson(patient));
            editor.commit();

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing LAST_READING passes "" to fromJson.
        shortDto = JsonHelper.fromJson( sharedPref.getString(PrefsKey.LAST_READING.name(),""), TempMoistShortDto.class);

        // Every resume puts a fresh monitor fragment on screen, and the Wi-Fi flag and patient are
        // refreshed for it.
        displayReadingFragment = new DisplayReadingFragment();
        changeFragment(displayReadingFragment);
        isWifiConnected = NetworkHelper.isConnected(getContext());
        fnSetPatient();

    }

    @OnClick(R.id.btnBurger)
    public void openDrawer(){
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);

        // Built from the app's own raw resource; the ringtone below uses this URI rather than the
        // alarm URI fetched just before.
        Uri beepsound = Uri.parse("android.resource://" + getPackageName() + "/raw/beep3");

        ButterKnife.bind(this);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);


        ringtone = RingtoneManager.getRingtone(getContext(), beepsound);
        // Runs after ButterKnife.bind because it writes to the bound txtVersion.
        getVersion();

        sharedPref  = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
        user = JsonHelper.fromJson( sharedPref.getString(PrefsKey.USER.name(),""), User.class);
        isWifiConnected = NetworkHelper.isConnected(getContext());
        // Must run before fnSetPatient and the disconnect button lookup, because it is what
        // assigns header.
        fnSetUsernameInNav(user.getName());

        fnSetPatient();

        disconnectBtn =header.findViewById(R.id.disconnect_btn);
        disconnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String isLinked=sharedPref.getString(PrefsKey.IS_LINKED.name(),"");

                // Only "1" counts as linked; any other value, including a missing key, sends the
                // user to WifiList to scan.
                if(isLinked.equalsIgnoreCase("1")){
                    OnConfirmDialogListener confirmDialogListener = new OnConfirmDialogListener() {
                        @Override
                        public void onConfirmed() {
                            // The current reading is saved before unlinking so it can be shown
                            // again, and IS_LINKED becomes "0".
                            SharedPreferences.Editor editor = sharedPref.edit();
                            String lastReadingJson = JsonHelper.toJson(shortDto);
                            editor.putString(PrefsKey.LAST_READING.name(), lastReadingJson);
                            editor.putString(PrefsKey.IS_LINKED.name(), "0");
                            editor.commit();
                            mDrawerLayout.closeDrawers();
                            setNavPropertyToDisconnected();
                            // Stopped on the old instance before it is replaced, since the new
                            // fragment would not reference that running service.
                            displayReadingFragment.stopTheBackgroundService();

                            displayReadingFragment = new DisplayReadingFragment();
                            displayReadingFragment.isLinked=false;
                            changeFragment(displayReadingFragment);
                            // With IS_LINKED now "0", applyBackgroundToReading takes its
                            // disconnected branch, so the unlinked styling and the disconnected
                            // dialog both appear.
                            applyBackgroundToReading();
                            fragmentTitle.setText(defaultTitleStr);
                            leftMonitor =false;
                        }

                        @Override
                        public void onCancelled() {
                            dismissProgressDialog();
                        }
                    };
                    // connection holds the device name stored by fnSetPatient.
                    showConfirmDialog("Unlink", "Are you sure you want to unlink from "+connection+"?", "Yes", "Cancel", confirmDialogListener,true);

                }else{
                    moveToOtherActivity(WifiList.class);
                }

            }
        });


        displayReadingFragment = new DisplayReadingFragment();
        changeFragment(displayReadingFragment);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // set item as selected to persist highlight
                item.setChecked(true);
                // close drawer when item is tapped
                mDrawerLayout.closeDrawers();

                OnConfirmDialogListener confirmDialogListener;
                // Runs for every item before the switch, while the title still shows the previous
                // screen, so the warning-status branch of applyBackgroundToReading compares the
                // old title.
                leftMonitor = true;
                applyBackgroundToReading();

                switch (item.getItemId()) {
                    case R.id.nav_home:
                        item.setChecked(false);
                        displayReadingFragment = new DisplayReadingFragment();
                        changeFragment(displayReadingFragment);
                        fragmentTitle.setText(defaultTitleStr);
                        // nav_home is the only item that clears leftMonitor again.
                        leftMonitor =false;
                        break;
                    case R.id.nav_profile:
                        // Unlike the other items, the profile item stays checked after selection.
                        changeFragment(new ProfileFragment());
                        fragmentTitle.setText("User Profile");
                        break;
                    case R.id.nav_settings:
                        // The normal gradient is forced here whatever the current status is.
                        upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_3));
                        item.setChecked(false);
                        changeFragment(new SettingsFragment());
                        fragmentTitle.setText("Alert Settings");
                        break;
                    case R.id.nav_terms_of_use:
                        item.setChecked(false);
                        changeFragment(new TermsOfUseFragment());
                        String isLinked=sharedPref.getString(PrefsKey.IS_LINKED.name(),"");
                        Boolean linked=isLinked.equalsIgnoreCase("1");

                        // The normal gradient requires both Wi-Fi and IS_LINKED "1"; otherwise the
                        // disconnected gradient is shown. For example, Wi-Fi on but unlinked gives
                        // the disconnected one.
                        if(isWifiConnected && linked){
                            upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_3));
                        }
                        else{
                            upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_disconnected_no_corner));
                        }
                        fragmentTitle.setText("");
                        break;
                    case R.id.nav_logout:
                        item.setChecked(false);
                        confirmDialogListener = new OnConfirmDialogListener() {
                            @Override
                            public void onConfirmed() {
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.remove(PrefsKey.USER.name());
                                editor.commit();
                                // Stops the monitor's background service before leaving;
                                // displayReadingFragment is set in onCreate, so it is non-null
                                // here.
                                displayReadingFragment.stopTheBackgroundService();
                                moveToOtherActivity(StartPageActivity.class);
                            }

                            @Override
                            public void onCancelled() {
                                dismissProgressDialog();
                            }
                        };
                        showConfirmDialog("Logout", "Are you sure you want to logout?", "Yes", "Cancel", confirmDialogListener,true);
                        break;
                    default:
                        break;
                }

                // Returning true shows the tapped item as selected.
                return true;
            }
        });
        // Initial styling, run once the header, button and listeners exist.
        applyBackgroundToReading();
    }

    /**
     * Same as the nav_home path, except leftMonitor is left as it is.
     */
    public void gobackToMonitor(){
        displayReadingFragment = new DisplayReadingFragment();
        changeFragment(displayReadingFragment);
        applyBackgroundToReading();
        fragmentTitle.setText(defaultTitleStr);
    }

    /**
     * Each call adds a back-stack entry, and onBackPressed below never pops them, so the stack
     * only grows. commit schedules the swap rather than running it at once.
     */
    public void changeFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Both branches set the same label and button text. true gives the warning gradient and alert
     * header, false gives the normal gradient and shows the settings item.
     */
    public void setBackground(boolean warning){
        TextView connection_label = header.findViewById(R.id.connected_label);

        if(warning) {

            connection_label.setText("Currently linked to");
            disconnectBtn.setText("UNLINK");
            upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_warning_reading_no_corner));
            setNavPropertyToAlert();
        }
        else {
            connection_label.setText("Currently linked to");
            disconnectBtn.setText("UNLINK");
            upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_3));
            setNavPropertyToNormal();
        }
    }

    public void applyBackgroundToReading(){
        // On API levels below 16 the whole body is skipped and nothing is restyled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String isLinked=sharedPref.getString(PrefsKey.IS_LINKED.name(),"");
            TextView connection_label = header.findViewById(R.id.connected_label);
            Boolean linked=isLinked.equalsIgnoreCase("1");
            System.out.println("Is Linked: " + linked);
             // Example: Wi-Fi on, IS_LINKED "1" and STATUS "normal" give the normal style. The
             // same with "warning" changes the gradient only while the monitor title shows, and
             // any other STATUS value leaves everything unchanged.
             if(isWifiConnected && linked){
                String status=sharedPref.getString(PrefsKey.STATUS.name(),"");

                if(status.equalsIgnoreCase("normal")) {

                    connection_label.setText("Currently linked to");
                    disconnectBtn.setText("UNLINK");
                    upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_3));
                    setNavPropertyToNormal();
                }else if(status.equalsIgnoreCase("warning")){
                    connection_label.setText("Currently linked to");
                    disconnectBtn.setText("UNLINK");

                    // The nav header is left unchanged in this branch.
                    if(defaultTitleStr.contentEquals(fragmentTitle.getText()))
                        upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_warning_reading_no_corner));
                }

            }else{
                 // Reached whenever Wi-Fi is off or IS_LINKED is not "1".
                 connection_label.setText("You got disconnected from");
                 disconnectBtn.setText("SCAN LINKS");
                 upperViewGradientLayout.setBackground(getResources().getDrawable(R.drawable.background_gradient_disconnected_no_corner));
                setNavPropertyToDisconnected();
                 // Shown on every call that reaches this branch, and each drawer selection makes
                 // such a call, so tapping items while disconnected repeats this dialog.
                 showConfirmDialog("You got disconnected from",rpiName,"Okay",null,null,false);

            }
        }
    }

    /**
     * Set when a warning dialog is shown and cleared only on confirm, so further warnings are
     * dropped until then.
     */
    boolean onMyWayIsDisplayed = false;

    @Override
    public void showConfirm(DialogWindowDto dialogWindowDto) {
        OnConfirmDialogListener confirmDialogListener = new OnConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                // Runs the DTO's callback first, then returns both the monitor display and the
                // header to the normal style.
                dialogWindowDto.onMayWay.imOnMyWay();
                onMyWayIsDisplayed=false;
                if(displayReadingFragment!=null){
                    displayReadingFragment.setDisplayMonitorBackgroundToNormal();
                    setBackground(false);
                }

            }

            @Override
            public void onCancelled() {

            }
        };

        if (!onMyWayIsDisplayed) {
               // The only button is labeled with the on_my_way string resource, and the message
               // combines the DTO's temperature and moisture strings.
               showConfirmDialog("Warning",
                    "Temperature: " + dialogWindowDto.tempF + " and Moisture: " + dialogWindowDto.moistureStr,
                    onmywayStr,null,confirmDialogListener,false);
            onMyWayIsDisplayed = true;
        }
    }


    /**
     * Displays "Ver " plus the package's versionName; if the package lookup fails, the text keeps
     * its layout value.
     */
    private void getVersion(){
        PackageManager manager = this.getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            String version = info.versionName;
            txtVersion.setText("Ver " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }



    /**
     * Because the back key is ignored, the screen cannot be left this way and the fragment back
     * stack is never popped.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
