/*
 * Parses an object's toString() text as an Integer.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public class ToInt implements IConvert
{
    @Override
    public final Class getType()
    {
        return Integer.class;
    }

    @Override
    public Integer Convert(Object obj)
    {
        // Decimal text such as "3.5" throws NumberFormatException, and a null obj throws
        // NullPointerException.
        return Integer.valueOf(obj.toString());
    }
}
