/*
 * Implements IReadings for the DISCONNECTED case. set copies one drawable onto all three panels
 * and copies visibility values onto four controls; getReading tells a caller which case this
 * adapter handles.
 */
package ph.com.mellavo.serenipi.adapters;

import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.interfaces.IReadings;

/**
 * Puts the disconnected background on every panel, with the scan button and call-the-doctor notes
 * as the reading asks.
 */
public class DisconnectedReadingAdapter implements IReadings {

    @Override
    public void set(ReadingDto readingDto, ReadingControlsDto readingControl) {
        readingControl.LinearFarenhight.setBackground(readingDto.ReadingBackground.ReadingBackground);
        readingControl.LinearCelcius.setBackground(readingDto.ReadingBackground.ReadingBackground);
        readingControl.LinearMoisture.setBackground(readingDto.ReadingBackground.ReadingBackground);
        // The clean-and-change note takes its visibility from the background DTO. The scan button
        // and both doctor notes each take a separate field of ReadingDto, so the °C and °F notes
        // can differ.
        readingControl.TxtCleanChanged.setVisibility(readingDto.ReadingBackground.Visibility);
        readingControl.BtnScan.setVisibility(readingDto.ScanBtn);
        readingControl.TxtCallDoctorC.setVisibility(readingDto.CallDoctorC);
        readingControl.TxtCallDoctorF.setVisibility(readingDto.CallDoctorF);
    }

    @Override
    public ReadingEnum getReading() {
        return ReadingEnum.DISCONNECTED;
    }
}
