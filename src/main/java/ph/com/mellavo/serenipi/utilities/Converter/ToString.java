/*
 * Converts an object to a String by its toString(); a null obj throws NullPointerException.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public class ToString implements IConvert
{
    @Override
    public Class getType()
    {
        return String.class;
    }

    @Override
    public String Convert(Object obj)
    {
        return obj.toString();
    }
}
