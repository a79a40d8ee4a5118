/*
 * Shows a modal loading indicator as a DialogFragment with a transparent, untitled window that
 * dims what lies behind it. onCreateDialog builds the dialog and starts the animation. The
 * framework then calls onCreateView and onStart, which adjust that same dialog's window. onDestroy
 * hides the indicator.
 */
package ph.com.mellavo.serenipi.utilities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import ph.com.mellavo.serenipi.R;

public class CustomProgressDialog extends DialogFragment
{
    private View view;
    private Dialog mDialog;
    @BindView(R.id.avi_progress) AVLoadingIndicatorView avi_progress;

    public static CustomProgressDialog newInstance()
    {
        return new CustomProgressDialog();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try
        {
            // The dim flag with dimAmount 0.4 darkens what lies behind the dialog to 40%. Any
            // failure here only prints its stack trace.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.4f;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Runs after onCreateDialog, so getDialog() already returns mDialog. The transparent
        // background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_custom_progress, null);
        // Binding must come before avi_progress is used, and it fails if the layout lacks that
        // view.
        ButterKnife.bind(this, view);
        avi_progress.smoothToShow();

        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Touches outside the dialog do not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return mDialog;
    }

    @Override
    public void onDestroy()
    {
        avi_progress.smoothToHide();
        super.onDestroy();
    }
}
