/*
 * Converts a hex ADC count to °F: the count becomes volts, the volts become sensor resistance, and
 * the resistance becomes kelvin by Steinhart–Hart.
 */
package ph.com.mellavo.serenipi.utilities.ComputeForReading;

public final class Temperature
{
    private static final double cons_a = 1.1385e-3;
    private static final double cons_b = 2.3245e-4;
    private static final double cons_c = 9.486e-8;

    private static final double adcv_multiplier = 51000.0;

    private static final double adcv_subtrahend = 1.8;
    private static final double devisor = 4096;

    public static double compute(String hex)
    {
        // For "08 00", 2048 * 0.6 / 4096 = 0.3 V, then 51000 * 0.3 / 1.5 = 10200 ohms, which is
        // about 297.7 K, or about 76.5 °F.
        double adc_v = ((float)Long.parseLong(hex.replace(" ", ""), 16) * 0.6) / devisor;

        //sensor resistance from the ADC voltage
        double sensor_r = adcv_multiplier * adc_v / (adcv_subtrahend - adc_v);

        //Steinhart Hart
        double t_k = 1 / (cons_a + cons_b * Math.log(sensor_r) + cons_c * Math.pow(Math.log(sensor_r), 3));

        //conversion kelvin to fahrenheit
        double t_fahrenheit = (t_k - 273) * 1.8 + 32;

        return t_fahrenheit;
    }
}
