/*
 * Names three reading kinds: temperature, moisture and disconnected.
 */
package ph.com.mellavo.serenipi.dto;

public enum ReadingEnum {
    TEMPERATURE,
    MOISTURE,
    DISCONNECTED
}
