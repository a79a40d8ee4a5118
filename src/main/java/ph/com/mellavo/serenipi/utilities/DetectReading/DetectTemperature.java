/*
 * Temperature detector built like the moisture one: Detect checks a temperature against a
 * threshold, stores a warning or normal temperature background in the held ReadingDto and pushes
 * it to the temperature reading, while setToNormal restores the normal background.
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

public class DetectTemperature extends BaseDetection implements IDetection{

    /**
     * This dto is shared with the caller and overwritten on each Detect or setToNormal call.
     */
    ReadingDto _readingDto;
    ReadingBackgroundDto _backgroundDto;

    public DetectTemperature(List<IReadings> readings
                            ,ReadingControlsDto controlsDto
                            ,ReadingDto readingDto
                            ,ReadingBackgroundDto backgroundDto){
        super(readings, controlsDto, readingDto, backgroundDto);
        _readingDto = readingDto;
        _backgroundDto = backgroundDto;
    }

    @Override
    public void setToNormal() {
        _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_TEMPERATURE);
        setTheBackground(ReadingEnum.TEMPERATURE, _readingDto);
    }

    public boolean isMoisture(){ return false; }

    /**
     * The result only reports reaching the threshold; isNormal picks the background. E.g. 38 with
     * threshold 37: isNormal false gives warning and true, isNormal true gives normal and true; 30
     * gives normal and false.
     */
    public boolean Detect(int intTemperature, int threashold, boolean isNormal){
        boolean result = false;

        // Inclusive check: a reading exactly at the threshold is treated as detected.
        if (intTemperature >= threashold) {
            if(!isNormal) {
                _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.WARNING_TEMPERATURE);
            }else{
                _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_TEMPERATURE);
            }
            result = true;
        }else{
            _readingDto.ReadingBackground = _backgroundDto.getOne(ReadingStatusEnum.NORMAL_TEMPERATURE);
        }

        // Runs for both outcomes, so the temperature reading always gets the background just set.
        setTheBackground(ReadingEnum.TEMPERATURE, _readingDto);

        return result;
    }

}
