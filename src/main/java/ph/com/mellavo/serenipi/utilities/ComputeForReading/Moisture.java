/*
 * Maps a raw ADC count, given as hex text, to a moisture reading from 0 to 100 in steps of 10 by
 * finding the count's range in a fixed table.
 */
package ph.com.mellavo.serenipi.utilities.ComputeForReading;

import ph.com.mellavo.serenipi.dto.MoistureDisplayDto;

public final class Moisture
{
    private static final MoistureDisplayDto[] referenceTable =
    {
        new MoistureDisplayDto(10, 0, 436),
        new MoistureDisplayDto(9, 437, 842),
        new MoistureDisplayDto(8, 843, 1248),
        new MoistureDisplayDto(7, 1249, 1654),
        new MoistureDisplayDto(6, 1655, 2060),
        new MoistureDisplayDto(5, 2061, 2466),
        new MoistureDisplayDto(4, 2467, 2872),
        new MoistureDisplayDto(3, 2873, 3278),
        new MoistureDisplayDto(2, 3279, 3684),
        new MoistureDisplayDto(1, 3685, 4094),
        new MoistureDisplayDto(0, 4095, 4095)
    };

    public static final int compute(String hex)
    {
        // Spaces are removed before parsing base 16, so "01 F4" gives 500, which falls in 437–842
        // and returns 9 * 10 = 90.
        long Count = Long.parseLong(hex.replace(" ", ""), 16);
        for(MoistureDisplayDto m : referenceTable)
        {
            if(Count >= m.AdcCountFrom && Count <= m.adcCountTo)
            {
                return m.Value * 10;
            }
        }
        // Reached only for counts outside 0–4095.
        return 0;
    }
}
