/*
 * Carries an int visibility value, moisture text, a ReadingStatusEnum status and a background
 * Drawable together, with Lombok-generated accessors and constructors.
 */
package ph.com.mellavo.serenipi.dto;

import android.graphics.drawable.Drawable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReadingDrawableDto {

    public int Visibility;
    public String MoistureText;
    public ReadingStatusEnum Status;
    public Drawable ReadingBackground;
}
