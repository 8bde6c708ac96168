/*
 * Yearly rate configuration with a base limit of 6000, no reduced limit or maximum cap, and the
 * same single band for every region.
 */
package unnamed;

import java.math.BigDecimal;

public class ConfigLimit6000
    extends BaseTaxRates
{
    public ConfigLimit6000(int aYear)
    {
        super(aYear);
    }

    @Override
    public BigDecimal getBaseLimit()
    {
        return BigDecimal.valueOf(6000);
    }

    @Override
    public RateBand[] getRateBands(String aRegion)
    {
        // The one-argument RateBand constructor stores 0.003 as the threshold and leaves the rate
        // and surcharge null.
        return new RateBand[]{new RateBand(new BigDecimal("0.003"))};
    }

    @Override
    public BigDecimal getReducedLimit()
    {
        return null;
    }

    @Override
    public BigDecimal getMaximumCap()
    {
        return null;
    }
}
