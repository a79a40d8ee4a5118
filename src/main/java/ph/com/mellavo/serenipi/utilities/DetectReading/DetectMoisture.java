/*
 * Moisture detector: Detect compares a moisture value with a threshold, picks a warning or normal
 * background, writes it into the held ReadingDto and passes that to the moisture reading through
 * the base class. setToNormal resets to the normal background by the same path.
 */
package ph.com.mellavo.serenipi.utilities.DetectReading;

import java.util.List;

import ph.com.mellavo.serenipi.dto.ReadingBackgroundDto;
import ph.com.mellavo.serenipi.dto.ReadingControlsDto;
import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;
import ph.com.mellavo.serenipi.dto.ReadingStatusEnum;
import ph.com.mellavo.serenipi.interfaces.IDetection;
import ph.com.mellavo.serenipi.interfaces.IReadings;

public class DetectMoisture extends BaseDetection implements IDetection{

    /**
     * The same ReadingDto instance is mutated on every call, so any other holder of it sees the
     * last background chosen.
     */
    ReadingDto _readingDto;
    ReadingBackgroundDto _backgroundDto;

    public DetectMoisture(List<IReadings> readings
            ,ReadingControlsDto controlsDto
            ,ReadingDto readingDto
            ,ReadingBackgroundDto backgroundDto){
        super(readings, controlsDto, readingDto, backgroundDto);
        _readingDto = readingDto;
        _backgroundDto = backgroundDto;
    }

    @Override
    public void setToNormal() {
        _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_MOISTURE);
        setTheBackground(ReadingEnum.MOISTURE, _readingDto);
    }

    public boolean isMoisture(){ return true; }

    /**
     * Returns true whenever the value reaches the threshold, whatever isNormal is; isNormal only
     * decides the background. E.g. 60 with threshold 50 and isNormal false gives the warning
     * background and true; 40 gives the normal background and false.
     */
    public boolean Detect(int intMoisture, int threashold, boolean isNormal){
        boolean result = false;

        // The comparison is inclusive, so a value equal to the threshold counts as detected.
        if (intMoisture >= threashold) {
            if(!isNormal) {
                //this is an indication that moisture on the light base
                _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.WARNING_MOISTURE);
            }else{
                //this is an indication of some moisture
                _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_MOISTURE);
            }
            result = true;
        }else{
            _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_MOISTURE);
        }

        // Applied on every path, so the moisture reading is refreshed even when nothing is
        // detected.
        setTheBackground(ReadingEnum.MOISTURE, _readingDto);

        return result;
    }

}
