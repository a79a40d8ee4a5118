/*
 * An activity screen, despite its name, that shows the fragment_forgotpassword layout with two
 * buttons. Both the change-password handler and the cancel handler only call finish(), so either
 * tap just closes the screen.
 */
package ph.com.mellavo.serenipi.screens;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.utilities.Logger;

public class ForgotPasswordFragment extends BaseActivity {
    @BindView(R.id.btn_changePassword)
    Button btnChangePassword;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    protected void onStart() {
        // Passes a newly created exception to Logger without throwing it, then writes whatever
        // Logger.Retrieve returns to Logcat at error level under the tag "Errors".
        Logger.Log(this, new Exception("On Start"));
        Log.e("Errors",Logger.Retrieve(this));
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_forgotpassword);

        // Binding must follow setContentView, because the button lookups search the layout that
        // call installs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_changePassword)
    public void changePassword() {
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

}
