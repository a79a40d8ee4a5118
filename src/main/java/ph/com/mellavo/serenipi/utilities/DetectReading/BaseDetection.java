/*
 * Base for detectors that push a chosen background onto one display reading: a subclass fills in a
 * ReadingDto, then calls setTheBackground, which finds the IReadings entry of that type and hands
 * it the dto along with the shared controls.
 */
package ph.com.mellavo.serenipi.utilities.DetectReading;

import java.util.List;

import ph.com.mellavo.serenipi.dto.ReadingBackgroundDto;
import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.interfaces.IReadings;

public abstract class BaseDetection {

    private List<IReadings> _readings;
    private ReadingControlsDto _controlsDto;

    public BaseDetection(List<IReadings> readings
                        ,ReadingControlsDto controlsDto
                        ,ReadingDto dto
                        ,ReadingBackgroundDto backgroundDto){
        _readings = readings;
        _controlsDto = controlsDto;
    }

    /**
     * Only the first list entry whose type matches is updated; if none matches, nothing happens
     * and no error is raised.
     */
    public final void setTheBackground(ReadingEnum readingType, ReadingDto dto) {
        for(IReadings r : _readings){
            if(r.getReading() == readingType){
                r.set(dto, _controlsDto);
                break;
            }
        }
    }

}
