package ph.com.mellavo.serenipi.interfaces;

import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;

/**
 * Detect takes a reading, its threshold and a flag that keeps the normal background, and returns
 * whether the reading reached the threshold.
 */
public interface IDetection {
    boolean Detect(int reading,int threshold,boolean isNormal);

   void setToNormal();
   boolean isMoisture();

   void setTheBackground(ReadingEnum readingType,ReadingDto readingDto);
}
