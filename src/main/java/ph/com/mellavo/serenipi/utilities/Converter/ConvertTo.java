/*
 * Returns the IConvert whose getType() is the requested class.
 */
package ph.com.mellavo.serenipi.utilities.Converter;

import ph.com.mellavo.serenipi.interfaces.IConvert;

public final class ConvertTo
{
    private static final IConvert[] iconverts =
    {
        new ToBoolean(),
        new ToInt(),
        new ToFloat(),
        new ToDouble(),
        new ToString()
    };

    public IConvert What(Class type)
    {
        for(IConvert i : iconverts)
        {
            if(i.getType() == type)
            {
                return i;
            }
        }
        // Matching is by class identity, so a primitive such as int.class matches nothing and gets
        // null.
        return null;
    }
}
