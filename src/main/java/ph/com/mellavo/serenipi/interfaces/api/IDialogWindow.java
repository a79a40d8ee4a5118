/*
 * Shows a confirmation built from the data in a DialogWindowDto.
 */
package ph.com.mellavo.serenipi.interfaces.api;

import ph.com.mellavo.serenipi.dto.DialogWindowDto;

public interface IDialogWindow {
    void showConfirm(DialogWindowDto dialogWindowDto);
}
