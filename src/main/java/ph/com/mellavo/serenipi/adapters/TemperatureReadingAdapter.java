/*
 * Implements IReadings for the TEMPERATURE case. set copies the reading's drawable onto the °F and
 * °C panels, and getReading names the case this adapter handles.
 */
package ph.com.mellavo.serenipi.adapters;

import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDrawableDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.interfaces.IReadings;

/**
 * Puts the temperature background on both the °F and °C panels and shows or hides their
 * call-the-doctor notes.
 */
public class TemperatureReadingAdapter implements IReadings {

    @Override
    public void set(ReadingDto readingDto, ReadingControlsDto readingControl) {
        ReadingDrawableDto background = readingDto.ReadingBackground;
        readingControl.LinearFarenhight.setBackground(background.ReadingBackground);
        readingControl.LinearCelcius.setBackground(background.ReadingBackground);
        // Both doctor notes read the same Visibility value, so they always show or hide together;
        // the moisture panel and the clean-and-change note are left as they were.
        readingControl.TxtCallDoctorF.setVisibility(background.Visibility);
        readingControl.TxtCallDoctorC.setVisibility(background.Visibility);
    }

    @Override
    public ReadingEnum getReading() {
        return ReadingEnum.TEMPERATURE;
    }
}
