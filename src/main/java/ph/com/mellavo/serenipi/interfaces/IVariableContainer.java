/*
 * Accepts a temperature reading as a boxed Integer through passTempReading.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface IVariableContainer {
    void passTempReading(Integer tempReading);
}
