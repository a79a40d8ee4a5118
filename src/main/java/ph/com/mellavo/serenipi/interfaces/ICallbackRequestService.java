/*
 * Exposes on-my-way state (set and get), linked and left-monitor flags and an Alert, and receives
 * TemperatureMoistureDto data through responseData.
 */
package ph.com.mellavo.serenipi.interfaces;

import ph.com.mellavo.serenipi.dto.TemperatureMoistureDto;
import ph.com.mellavo.serenipi.utilities.Alert;

public interface ICallbackRequestService {

    void setOnMyWay(boolean mode);

    Boolean getOnMyWay();

    Boolean getIsLinked();

    Boolean isLeftMonitor();

    Alert getAlert();

    void responseData(TemperatureMoistureDto temperatureMoistureDto);
}
