/*
 * Defines a model-view-presenter contract. View shows toasts, error and confirm dialogs and
 * progress, and starts or finishes activities. Presenter offers the same feedback calls plus
 * attachView. Interactor reports connectivity and receives a Presenter. The attach methods hand
 * each layer a reference to the layer it reports to.
 */
package ph.com.mellavo.serenipi.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

public interface IBaseMvp {

    /**
     * Presenter declares no navigation calls, no finishActivity and no hasError; those exist only
     * on View.
     */
    interface Presenter {

        void attachView(View view);

        void showToast(String message);

        void showToast(int resourceId);

        void showNoConnectionError();

        /**
         * Overloads that take an OnConfirmDialogListener let the caller react when the user
         * confirms or cancels the dialog.
         */
        void showNoConnectionError(OnConfirmDialogListener onConfirmDialogListener);

        void showFailedToConnectError();

        void showFailedToConnectError(OnConfirmDialogListener onConfirmDialogListener);

        void showServerRelatedError();

        void showServerRelatedError(OnConfirmDialogListener onConfirmDialogListener);

        void showSocketTimeoutError();

        void showSocketTimeoutError(OnConfirmDialogListener onConfirmDialogListener);

        /**
         * shouldDismissOnSelect tells the implementation whether picking either button also closes
         * the dialog.
         */
        void showConfirmDialog(String title, String message, String positiveButtonText, String negativeButtonText, OnConfirmDialogListener onConfirmDialogListener, boolean shouldDismissOnSelect);

        void showError(String title, String message, String okButtonText, String closeButtonText);

        void showGenericError(String message);

        void showGenericError(String message, OnConfirmDialogListener onConfirmDialogListener);

        void showProgressDialog();

        void dismissProgressDialog();

        Context getContext();


    }

    interface View {

        void showToast(String message);

        void showToast(int resourceId);

        void showNoConnectionError();

        void showNoConnectionError(OnConfirmDialogListener onConfirmDialogListener);

        void showFailedToConnectError();

        void showFailedToConnectError(OnConfirmDialogListener onConfirmDialogListener);

        void showServerRelatedError();

        void showServerRelatedError(OnConfirmDialogListener onConfirmDialogListener);

        void showSocketTimeoutError();

        void showSocketTimeoutError(OnConfirmDialogListener onConfirmDialogListener);

        void showConfirmDialog(String title, String message, String positiveButtonText, String negativeButtonText, OnConfirmDialogListener onConfirmDialogListener, boolean shouldDismissOnSelect);

        void showError(String title, String message, String okButtonText, String closeButtonText);

        void showGenericError(String message);

        void showGenericError(String message, OnConfirmDialogListener onConfirmDialogListener);

        void showProgressDialog();

        void dismissProgressDialog();

        void moveToOtherActivity(Class classTo);

        void moveToOtherActivity(Class classTo, String extra);

        void moveToOtherActivity(Class classTo, Bundle bundle);

        /**
         * The shared element and its transition name drive a shared-element transition into
         * classTo; the ActivityOptionsCompat overload takes prepared options instead.
         */
        void moveToOtherActivityWithSharedElements(Class classTo, android.view.View sharedElement, String sharedElementTransitionName);

        void moveToOtherActivityWithSharedElements(Class classTo, ActivityOptionsCompat activityOptionsCompat);

        void finishActivity();

        boolean hasError();

        Context getContext();


    }

    /**
     * Interactor receives its Presenter through attachPresenter, and isConnected reports whether a
     * connection is available.
     */
    interface Interactor {

        boolean isConnected();

        void attachPresenter(Presenter presenter);
    }
}
