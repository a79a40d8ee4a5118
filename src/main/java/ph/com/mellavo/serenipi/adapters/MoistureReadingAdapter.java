package ph.com.mellavo.serenipi.adapters;

import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDrawableDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.interfaces.IReadings;

/**
 * Puts the moisture background and its dry/wet text on the moisture panel and shows or hides the
 * clean-and-change note.
 */
public class MoistureReadingAdapter implements IReadings {

    @Override
    public void set(ReadingDto readingDto, ReadingControlsDto readingControl) {
        ReadingDrawableDto background = readingDto.ReadingBackground;
        readingControl.LinearMoisture.setBackground(background.ReadingBackground);
        readingControl.TxtMoistureStat.setText(background.MoistureText);
        readingControl.TxtCleanChanged.setVisibility(background.Visibility);
    }

    @Override
    public ReadingEnum getReading() {
        return ReadingEnum.MOISTURE;
    }
}
