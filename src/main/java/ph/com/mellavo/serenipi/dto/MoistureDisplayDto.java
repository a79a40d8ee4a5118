/*
 * Links a display value to the range of counts from AdcCountFrom to adcCountTo; Lombok supplies
 * accessors and constructors.
 */
package ph.com.mellavo.serenipi.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MoistureDisplayDto {
    public int Value;
    public int AdcCountFrom;
    public int adcCountTo;
}
