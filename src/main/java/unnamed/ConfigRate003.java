/*
 * Yearly rate configuration that returns one band for every region and null reduced limit and
 * maximum cap. Its base limit comes from BaseTaxRates.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class ConfigRate003
    extends BaseTaxRates
{
    private static final Logger logger = Logger.getLogger(ConfigRate003.class.getName());

    public ConfigRate003(int aYear)
    {
        super(aYear);
    }

    @Override
    public RateBand[] getRateBands(String aRegion)
    {
        // The one-argument constructor makes 0.003 the band threshold, with a null rate and
        // surcharge.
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
