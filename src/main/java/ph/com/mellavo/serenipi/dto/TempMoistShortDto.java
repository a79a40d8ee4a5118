/*
 * Stores a temperature in both Fahrenheit and Celsius exactly as passed in, with a moisture
 * reading, its text and an alert flag, so nothing checks that the two temperatures agree.
 */
package ph.com.mellavo.serenipi.dto;

public class TempMoistShortDto {
    public int temperatureF;
    public int temperatureC;
    public int moistureReading;
    public String moisture;
    public boolean alert;

    /**
     * Leaves every field at its Java default: zeros, null moisture text and a false alert.
     */
    public TempMoistShortDto(){

    }

    public TempMoistShortDto(
            int temperatureF,
            int temperatureC,
            int moistureReading,
            String moisture,
            boolean alert
    ){
        this.temperatureF = temperatureF;
        this.temperatureC = temperatureC;
        this.moistureReading = moistureReading;
        this.moisture = moisture;
        this.alert = alert;
    }
}
