/*
 * Yearly rate configuration with no base limit, reduced limit or maximum cap (all null), and an
 * empty rate-band array for any region.
 */
package unnamed;

import java.math.BigDecimal;

public class ConfigEmpty
    extends BaseTaxRates
{
    public ConfigEmpty(int aYear)
    {
        super(aYear);
    }

    @Override
    public BigDecimal getBaseLimit()
    {
        return null;
    }

    @Override
    public RateBand[] getRateBands(String aRegion)
    {
        return new RateBand[0];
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
