/*
 * Takes a ReadingDto with its ReadingControlsDto through set, and exposes a ReadingEnum through
 * getReading.
 */
package ph.com.mellavo.serenipi.interfaces;

import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;

public interface IReadings {
    void set(ReadingDto readingDto, ReadingControlsDto readingControl);

    ReadingEnum getReading();
}
