/*
 * Bundles what a dialog shows: title and message text, two integer temperature values, moisture
 * text and an IOnMayWay callback, with Lombok accessors and constructors.
 */
package ph.com.mellavo.serenipi.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import ph.com.mellavo.serenipi.interfaces.IOnMayWay;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DialogWindowDto {
    public String titleStr;
    public String messageStr;
    public Integer tempF;
    public Integer tempC;
    public String moistureStr;
    public IOnMayWay onMayWay;
}
