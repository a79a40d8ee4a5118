/*
 * Carries one module's battery, temperature, identifier and moisture, all as strings, with Lombok
 * accessors and constructors.
 */
package ph.com.mellavo.serenipi.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ModuleInfoDto{
    public String battery;
    public String temperature;
    public String module_id;
    public String moisture;
}
