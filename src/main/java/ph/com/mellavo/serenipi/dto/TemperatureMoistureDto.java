/*
 * Holds a Fahrenheit temperature with moisture values and an alert flag, and derives Celsius on
 * each call, so only Fahrenheit is stored.
 */
package ph.com.mellavo.serenipi.dto;

public class TemperatureMoistureDto {
    public int temperatureF;
    /**
     * Computes (F - 32) * 5/9 in double, then the int cast truncates toward zero: 100 F gives
     * 37.78, returned as 37, and 0 F gives -17.78, returned as -17.
     */
    public int getTemperatureC(){
        return (int) ((temperatureF - 32) * (5.0 / 9));
    }
    public int moistureReading;
    public String moisture;
    public boolean alert;

    public TemperatureMoistureDto(){}

    public TemperatureMoistureDto(int temperatureF, int moistureReading, String moisture, boolean alert){
        this.temperatureF = temperatureF;
        this.moisture = moisture;
        this.moistureReading = moistureReading;
        this.alert = alert;
    }
}
