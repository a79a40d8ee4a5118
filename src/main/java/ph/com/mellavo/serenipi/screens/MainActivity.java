/*
 * The home screen after login. onCreate reads the stored user as JSON from shared preferences,
 * shows the name with "WELCOME" or "WELCOME BACK", and scales the name's font to its length. The
 * scan button opens WifiList. Logout asks for confirmation, then deletes the stored user and moves
 * to StartPageActivity. The same preferences file name and USER key must match those used by the
 * other screens that read the user.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.OnConfirmDialogListener;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.Logger;

public class MainActivity extends BaseActivity {

    @BindView(R.id.btn_scan)
    Button scanBtn;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.txtWelcome)
    TextView welcome;

    /**
     * Set in onCreate and read only there; the logout listener opens its own handle to the same
     * file.
     */
    SharedPreferences sharedPref;

    @OnClick(R.id.btnLogout)
    public void logout(){
        // Nothing changes until the user confirms; on cancel only the progress dialog is
        // dismissed.
        OnConfirmDialogListener confirmDialogListener = new OnConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                SharedPreferences sharedPref = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.remove(PrefsKey.USER.name());
                // commit writes synchronously, so the USER key is already gone when the next
                // screen starts and reads preferences.
                editor.commit();
                moveToOtherActivity(StartPageActivity.class);
            }

            @Override
            public void onCancelled() {
                dismissProgressDialog();
            }
        };
        showConfirmDialog("Logout", "Are you sure you want to logout?", "Yes", "Cancel", confirmDialogListener,true);
    }

    @Override
    protected void onStart() {
        Logger.Log(this, new Exception("On Start"));
        Log.e("Errors",Logger.Retrieve(this));
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedPref  = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);

        ButterKnife.bind(this);

        try{
            // A missing USER key yields "" for fromJson. Any resulting exception, including a null
            // user when reading Name, is caught below, leaving both texts as the layout set them.
            User currentUser = JsonHelper.fromJson( sharedPref.getString(PrefsKey.USER.name(),""), User.class);
            userName.setText(currentUser.Name);
            // IsNew true shows "WELCOME"; otherwise the returning-user greeting appears.
            if(currentUser.IsNew)
                welcome.setText("WELCOME");
            else
                welcome.setText("WELCOME BACK");

        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs after the name is set, so it measures the loaded name, or the layout's text if
        // loading failed.
        autoResizeFont();

    }

    @OnClick(R.id.btn_scan)
    public void scanForDevice(){
        moveToOtherActivity(WifiList.class);
    }

    // Shrinks the name text as it gets longer so it fits the screen
    private void autoResizeFont(){
        // Example: a 20-character name fails the first test and passes the second, so it gets
        // 38sp; 15 characters get 55sp, and 26 or more get 25sp.
        if (userName.getText().toString().length() <= 15) {
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP,55);
        } else if (userName.getText().toString().length() <= 25) {
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP,38);
        } else {
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        }
    }


}
