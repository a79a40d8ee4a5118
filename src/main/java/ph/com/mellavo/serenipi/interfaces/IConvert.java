/*
 * Converts an object to a caller-chosen type; getType returns a Class.
 */
package ph.com.mellavo.serenipi.interfaces;

public interface IConvert {
    <T> T Convert(Object obj);

    Class getType();


}
