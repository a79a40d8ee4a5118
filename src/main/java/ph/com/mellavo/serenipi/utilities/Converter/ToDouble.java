/*
 * Parses an object's toString() text as a Double.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public class ToDouble implements IConvert
{
    @Override
    public final Class getType()
    {
        return Double.class;
    }

    @Override
    public Double Convert(Object obj)
    {
        // Text that is not a number throws NumberFormatException, and a null obj throws
        // NullPointerException.
        return Double.valueOf(obj.toString());
    }
}
