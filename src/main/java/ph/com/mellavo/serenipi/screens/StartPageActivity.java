/*
 * Serves as a one-time account setup screen and afterwards as the login screen, chosen by whether
 * IS_FIRST_USED holds "Accepted". On the first run the button reads Save, and goToMainActivity
 * adds the entered user to the database. Later runs check the credentials through Login. In both
 * cases the user is stored in preferences without its password, and MainActivity is opened with
 * the same JSON.
 */
package ph.com.mellavo.serenipi.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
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
import ph.com.mellavo.serenipi.dto.prefs.PrefsKey;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.utilities.JsonHelper;
import ph.com.mellavo.serenipi.utilities.StringUtils;

public class StartPageActivity extends BaseActivity {

    @BindView(R.id.til_username)
    TextInputLayout userName;

    @BindView(R.id.til_password)
    TextInputLayout password;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.tv_errorUsername)
    TextView tvErrorUsername;

    @BindView(R.id.tv_errorPassword)
    TextView tvErrorPassword;


    @BindView(R.id.txt_version)
    TextView txtVersion;

    @BindString(R.string.all_message_error_requiredfield)
    String reqFieldStr;

    @BindString(R.string.all_message_error_space)
    String errorSpacing;

    SharedPreferences sharedPref;
    /**
     * Read once in onCreate, so the mode is fixed for this activity instance even after
     * IS_FIRST_USED is written.
     */
    boolean firstLoginAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        addDefaultTextWatcher(userName);
        addDefaultTextWatcher(password);

        getVersion();

        sharedPref = getSharedPreferences("ph.com.mellavo.serenipi.prefs", Context.MODE_PRIVATE);

        // Case is ignored, so "accepted" also counts; a missing key reads as empty and selects
        // setup mode.
        firstLoginAccepted = sharedPref.getString(PrefsKey.IS_FIRST_USED.name(), "").equalsIgnoreCase("Accepted");

        if (!firstLoginAccepted) {
            btnLogin.setText("Save");
            btnRegister.setVisibility(View.GONE);
        }

        userName.setErrorEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are cleared each time the screen returns to the foreground, so typed
        // credentials don't remain after coming back from another screen.
        userName.getEditText().setText("");
        password.getEditText().setText("");
    }

    @OnClick(R.id.btnLogin)
    public void goToMainActivity() {
        SharedPreferences.Editor editor = sharedPref.edit();
        // The cleaned address is written back into the field, so the emptiness check below and the
        // saved user both see the same value.
        String email = StringUtils.trimmedStringExtraSpace(userName.getEditText().getText().toString());
        Boolean isValidEmail = StringUtils.emailValidator(email);
        userName.getEditText().setText(email);

        // This check doesn't return, so the password chain below still runs. With both fields
        // empty, both errors show and focus ends on the password field.
        if (userName.getEditText().getText().toString().isEmpty()) {
            userName.getEditText().requestFocus();
            showErrorMessage(reqFieldStr, tvErrorUsername, true);
        }

        if (password.getEditText().getText().toString().isEmpty()) {
            password.getEditText().requestFocus();
            showErrorMessage(reqFieldStr, tvErrorPassword, true);
        } else if (!isValidEmail) {
            userName.getEditText().requestFocus();
            showErrorMessage(errorSpacing, tvErrorUsername, true);
        } else {
            User user = new User();
            user.Name = email;
            user.setUsername(email);
            user.setPassword(password.getEditText().getText().toString());
            user.Password = password.getEditText().getText().toString();
            // Earlier error labels are hidden only once every check has passed.
            hideErrorMessage();

            IUnitOfWork unitOfWork = new UnitOfWork(new DbHelper(StartPageActivity.this));

            if (!firstLoginAccepted) {
                // Setup mode: the user is added, and then IS_FIRST_USED is set, so the next launch
                // of this screen takes the login branch.
                user.IsNew = true;

                unitOfWork.User().add(user);
                // The password stays in the database only, not in the stored user.
                user.setPassword(null);

                editor.putString(PrefsKey.IS_FIRST_USED.name(), "Accepted");

                editor.putString(PrefsKey.USER.name(), JsonHelper.toJson(user));
                editor.commit();
                moveToOtherActivity(MainActivity.class, JsonHelper.toJson(user));

            } else {
                user.IsNew = false;
                // A failed login only shows a dialog; the fields and preferences stay unchanged.
                Boolean successLogin = unitOfWork.User().Login(user);
                if (successLogin) {
                    user.setPassword(null);
                    editor.putString(PrefsKey.USER.name(), JsonHelper.toJson(user));
                    // commit finishes before the next screen is opened with the same JSON.
                    editor.commit();
                    moveToOtherActivity(MainActivity.class, JsonHelper.toJson(user));
                } else {
                    showError(
                            "Oops!",
                            "Invalid email or password",
                            "Okay",
                            null);
                }
            }
        }
    }

    /**
     * hasError picks VISIBLE or GONE, and the text is set either way; every caller here passes
     * true.
     */
    private void showErrorMessage(String message, TextView errorField, Boolean hasError) {
        int mode = (hasError) ? View.VISIBLE : View.GONE;
        errorField.setVisibility(mode);
        errorField.setText(message);
    }

    private void hideErrorMessage() {
        tvErrorUsername.setVisibility(View.GONE);
        tvErrorPassword.setVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    private void getVersion() {
        try {
            // On NameNotFoundException the version label keeps its layout text.
            String versionName = getContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

            txtVersion.setText("Ver " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
