/*
 * Immutable tax band made of a threshold, a rate and a surcharge.
 */
package unnamed;

import java.math.BigDecimal;

public class RateBand
{
    private final BigDecimal threshold;
    private final BigDecimal rate;
    private final BigDecimal surcharge;

    /**
     * Threshold-only band; the rate and surcharge are left null, so readers must allow for null.
     */
    public RateBand(BigDecimal aThreshold)
    {
        this(aThreshold,null,null);
    }

    public RateBand(BigDecimal aThreshold, BigDecimal aRate,
                    BigDecimal aSurcharge)
    {
        threshold = aThreshold;
        rate = aRate;
        surcharge = aSurcharge;
    }

    public BigDecimal getThreshold()
    {
        return threshold;
    }

    public BigDecimal getRate()
    {
        return rate;
    }

    public BigDecimal getSurcharge()
    {
        return surcharge;
    }
}
