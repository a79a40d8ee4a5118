/*
 * Groups the Android TextView, Button and LinearLayout references of one reading screen into a
 * holder. Lombok generates accessors, equals, hashCode, toString and both constructors, and the
 * all-args constructor takes the fields in their declared order.
 */
package ph.com.mellavo.serenipi.dto;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReadingControlsDto {
    public TextView TxtCallDoctorC;
    public TextView TxtCallDoctorF;
    public Button BtnOnMyWay;
    public Button BtnScan;
    public TextView TxtCleanChanged;
    public TextView TxtMoistureStat;
    public LinearLayout LinearCelcius;
    public LinearLayout LinearFarenhight;
    public LinearLayout LinearMoisture;

}
