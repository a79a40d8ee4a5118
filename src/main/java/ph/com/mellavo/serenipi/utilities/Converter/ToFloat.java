/*
 * Parses an object's toString() text as a Float.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public class ToFloat implements IConvert
{
    @Override
    public final Class getType()
    {
        return Float.class;
    }

    @Override
    public Float Convert(Object obj)
    {
        // Text that is not a number throws NumberFormatException, and a null obj throws
        // NullPointerException.
        return Float.valueOf(obj.toString());
    }
}
