/*
 * Tax calculation config that supplies base, subsidy, meal, overnight, reduced and maximum limits,
 * an allowance rate and per-region rate bands.
 */
package unnamed;

import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public interface RevenueConfig
    extends TaxCalcConfig
{
    public BigDecimal getBaseLimit();

    /**
     * Bands are chosen by region name.
     */
    public RateBand[] getRateBands(String aRegion);

    public BigDecimal getSubsidyLimit();

    public BigDecimal getMealLimit();

    public BigDecimal getOvernightLimit();

    public BigDecimal getAllowanceRate();

    public BigDecimal getReducedLimit();

    public BigDecimal getMaximumCap();

}
