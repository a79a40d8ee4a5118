/*
 * An activity, despite its name, that shows the registration layout. Both the register and cancel
 * buttons only close it. onStart logs a marker exception through Logger and writes Logger's
 * retrieved text to logcat.
 */
package ph.com.mellavo.serenipi.screens;

import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.base.BaseActivity;
import ph.com.mellavo.serenipi.utilities.Logger;

public class RegistrationFragment extends BaseActivity {

    @Override
    protected void onStart() {
        Logger.Log(this, new Exception("On Start"));
        String errors = Logger.Retrieve(this);
        Log.e("Errors", errors);
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_registration);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_register)
    public void registration() {
        // Closes the screen without reading or saving anything from the form.
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancelRegistration() {
        finish();
    }


}
