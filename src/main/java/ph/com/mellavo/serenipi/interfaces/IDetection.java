package ph.com.mellavo.serenipi.interfaces;

import ph.com.mellavo.serenipi.dto.ReadingDto;
import ph.com.mellavo.serenipi.dto.ReadingEnum;

/**
 * Detect takes a threshold, a reading and an attempt flag, and returns a boolean.
 */
public interface IDetection {
    boolean Detect(int threshold_value,int reading,boolean attempt);

   void setToNormal();
   boolean isMoisture();

   void setTheBackground(ReadingEnum readingEnum,ReadingDto local);
}
