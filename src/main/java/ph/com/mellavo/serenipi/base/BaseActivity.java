/*
 * Gives activities shared helpers for starting other activities, showing toasts and alert dialogs,
 * closing a progress dialog and clearing input errors. showError is showConfirmDialog with no
 * listener and cancelable set to true. Dialog buttons pass their clicks to an optional
 * OnConfirmDialogListener.
 */
package ph.com.mellavo.serenipi.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import ph.com.mellavo.serenipi.interfaces.OnConfirmDialogListener;
import ph.com.mellavo.serenipi.utilities.CustomProgressDialog;

/**
 * Common screen helpers: moving between activities, toasts and dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Nothing in this class assigns it; dismissProgressDialog acts only once something else has
     * set it.
     */
    CustomProgressDialog progressDialog;

    public Context getContext() {
        return this;
    }

    /**
     * The current activity is not finished, so the back button returns to it.
     */
    public void moveToOtherActivity(Class classTo) {
        startActivity(new Intent(this, classTo));
    }

    /**
     * The target activity reads the string as the "parameter" extra.
     */
    public void moveToOtherActivity(Class classTo, String extra) {
        Intent intent = new Intent(this, classTo);
        // The extra is stored even when it is null.
        intent.putExtra("parameter", extra);
        startActivity(intent);
    }

    public void finishActivity() {
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String title, String message, String okButtonText, String closeButtonText) {
        // A null closeButtonText leaves the dialog with only the OK button.
        showConfirmDialog(title, message, okButtonText, closeButtonText, null, true);
    }

    /**
     * A null button text means no such button; a null listener means the buttons only close the
     * dialog. shouldDismissOnSelect false keeps the dialog open until one of its buttons is pressed.
     */
    public void showConfirmDialog(String title, String message, String positiveButtonText, String negativeButtonText,
                                  final OnConfirmDialogListener listener, boolean shouldDismissOnSelect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(shouldDismissOnSelect);
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An AlertDialog button closes the dialog after this handler returns, so the
                    // listener runs as the dialog goes away.
                    if (listener != null) listener.onConfirmed();
                }
            });
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onCancelled();
                }
            });
        }
        // Builds and shows the dialog in one step. The dialog is not kept, so it cannot be closed
        // from code afterwards.
        builder.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the layout's error as soon as the user types again.
     */
    public void addDefaultTextWatcher(final TextInputLayout textInputLayout) {
        // The layout must wrap an EditText; getEditText gives null otherwise, and this call would
        // throw.
        textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so any change to the text clears the
                // error message.
                textInputLayout.setError(null);
            }
        });
    }
}
