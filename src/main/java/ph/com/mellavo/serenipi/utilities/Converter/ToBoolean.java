/*
 * Converts an object's toString() text to a Boolean.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public class ToBoolean implements IConvert
{
    @Override
    public final Class getType()
    {
        return Boolean.class;
    }

    @Override
    public Boolean Convert(Object obj)
    {
        // Only "true", ignoring case, gives true; any other text gives false.
        return Boolean.valueOf(obj.toString());
    }
}
