/*
 * Shows the terms-of-use text and records the user's answer. onCreate reads an optional User
 * passed as JSON in the "parameter" intent extra, and whether one arrived sets isFromLogin. That
 * flag decides where agreeing leads and which confirmation the disagree button shows. Agreeing
 * always stores the acceptance flag in private shared preferences. With a passed-in user it also
 * saves a new database record through the unit of work and opens the main screen; without one it
 * returns to the start page.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.UnitOfWork;
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.OnConfirmDialogListener;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.utilities.JsonHelper;

public class TermsOfUseActivity extends BaseActivity  {

    @BindView(R.id.agree_terms_tn) Button agreeTermsBtn;
    @BindView(R.id.dont_agree_terms_btn) Button dontAgreeTermsBtn;
    @BindView(R.id.terms_of_use) TextView termsOfUse;


    /**
     * True only when onCreate received a user in the intent; disAgreeToTerms reads it to choose
     * between the closing dialog and the back-to-login dialog.
     */
    boolean isFromLogin = false;
    /**
     * Set just before the closing dialog is shown and cleared when a dialog is cancelled, so the
     * shared confirm callback knows whether to exit the process or navigate.
     */
    boolean closeTheApp = false;
    SharedPreferences sharedPref;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_use);
        ButterKnife.bind(this);

        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            termsOfUse.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);


        sharedPref = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);
        // A null result here marks the screen as not opened from login, which sends agreement to
        // the start page and disagreement to the closing dialog.
        user  = JsonHelper.fromJson(getIntent().getStringExtra("parameter"), User.class);
        isFromLogin = user != null;


    }

    @OnClick(R.id.agree_terms_tn)
    public void agreeToTerms(){
        SharedPreferences.Editor editor = sharedPref.edit();

        // The flag is only staged here; the commit at the end writes it for both branches.
        editor.putString(PrefsKey.IS_TERMS_ACCEPTED.name(), "Yes");



        // The stored record takes the passed user's credentials and is flagged IsNew before it is
        // added to the database.
        User appUser = new User();
        if(user != null){
            IUnitOfWork unitOfWork = new UnitOfWork(new DbHelper(this));

            appUser.setUsername(user.Name);
            appUser.setPassword(user.Password);

            appUser.Name = user.getUsername();
            appUser.Password = user.getPassword();
            appUser.IsNew = true;
            unitOfWork.User().add(appUser);
            // The password stays in the database only, not in the stored user.
            appUser.setPassword(null);
            editor.putString(PrefsKey.USER.name(), JsonHelper.toJson(appUser));
            // The same password-free JSON goes both into preferences under USER and to
            // MainActivity as its parameter.
            moveToOtherActivity(MainActivity.class, JsonHelper.toJson(appUser));
        }
        else{
            moveToOtherActivity(StartPageActivity.class);
        }
        // commit writes synchronously and runs after navigation has been requested, on both
        // branches.
        editor.commit();
    }

    @OnClick(R.id.dont_agree_terms_btn)
    public void disAgreeToTerms(){
        OnConfirmDialogListener listener = new OnConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                // Exiting happens only when the not-from-login dialog set closeTheApp; otherwise
                // confirming goes back to the start page.
                if (closeTheApp) System.exit(0);
                else moveToOtherActivity(StartPageActivity.class);
            }

            @Override
            public void onCancelled() {
                // Clearing the flag keeps a later confirm on the login dialog from exiting the
                // process.
                closeTheApp = false;
            }
        };

        // Without a login user the app closes on confirm, with a single Okay button; with one the
        // user is asked before returning to login and may cancel.
        if(!isFromLogin){
            closeTheApp = true;
            showConfirmDialog("App is closing", "Thank you for using the app.","Okay", null,listener, true);
        } else
            showConfirmDialog("", "Are you sure you want to go back to the Login page?", "Yes", "Cancel",listener, true);
    }
}
