/*
 * Bundles int values for the on-my-way, scan, call-doctor and clean-and-changed controls with a
 * moisture status string and a nested ReadingDrawableDto.
 */
package ph.com.mellavo.serenipi.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReadingDto {

    public int ShowOnMyWay;
    public int ScanBtn;
    public int CallDoctorC;
    public int CallDoctorF;
    public int CleanAndChanged;
    public String MoistureStatus;
    public ReadingDrawableDto ReadingBackground;


}
