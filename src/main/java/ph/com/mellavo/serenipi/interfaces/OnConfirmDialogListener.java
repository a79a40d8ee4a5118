/*
 * Receives the outcome of a confirm dialog: onConfirmed or onCancelled.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface OnConfirmDialogListener {
    void onConfirmed();

    void onCancelled();
}
