/*
 * Splits each reading kind into normal and warning, plus disconnected.
 */
package ph.com.mellavo.serenipi.dto;

public enum ReadingStatusEnum {
    NORMAL_TEMPERATURE,
    NORMAL_MOISTURE,
    WARNING_TEMPERATURE,
    WARNING_MOISTURE,
    DISCONNECTED
}
