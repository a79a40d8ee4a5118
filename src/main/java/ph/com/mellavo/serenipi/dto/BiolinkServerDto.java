/*
 * Holds a server's host name and address; Lombok adds accessors, equality and both constructors.
 */
package ph.com.mellavo.serenipi.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BiolinkServerDto {
    public String HostName;
    public String HostAddress;
}
