/*
 * Holds four settings values, and Lombok generates accessors, equality, toString and both
 * constructors.
 */
package ph.com.mellavo.serenipi.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Settings {
    Integer temperature;
    Integer moisture;
    String patientName;
    String wifiConnection;
}
