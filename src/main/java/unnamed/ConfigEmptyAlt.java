/*
 * Yearly rate configuration whose base limit, reduced limit and maximum cap are all null, and
 * whose rate bands for every region are an empty array.
 */
package unnamed;

import java.math.BigDecimal;

public class ConfigEmptyAlt
    extends BaseTaxRates
{
    public ConfigEmptyAlt(int aYear)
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
