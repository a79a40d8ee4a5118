/*
 * Holds a list of ReadingDrawableDto backgrounds and picks one by reading status through a linear
 * scan.
 */
package ph.com.mellavo.serenipi.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReadingBackgroundDto {
    public List<ReadingDrawableDto> Backgrounds;

    // First background matching the status, or null
    public ReadingDrawableDto getOne(ReadingStatusEnum status){

        // Compares Status by reference with ==, and a null Backgrounds list throws
        // NullPointerException here rather than returning null.
        for (ReadingDrawableDto o : Backgrounds) {
            if (o.Status == status) {
                return o;
            }
        }
        return null;
    }
}
