/*
 * Supplies a RevenueConfig rate set for one tax year, and the other rate classes shown extend it,
 * overriding only the values that differ. Its defaults are a fixed 360-day year, null base and
 * subsidy limits, an empty band array, the shared DecimalMath meal and overnight limits, and 0.4
 * and 0.5 as reduced limit and maximum cap. Any getter a subclass leaves alone falls through to
 * these defaults.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

public class BaseTaxRates implements RevenueConfig {

    /**
     * Private, so subclasses can reach this 5000 value only through getAllowanceRate.
     */
    private static final BigDecimal maxDeduction = new BigDecimal("5000");
    /**
     * Shared with subclasses, which return these constants from getReducedLimit and getMaximumCap;
     * by default the reduced limit is 0.4 and the cap 0.5.
     */
    protected static final BigDecimal highRate = new BigDecimal("0.6");
    protected static final BigDecimal halfRate = new BigDecimal("0.5");
    protected static final BigDecimal mediumRate = new BigDecimal("0.4");
    protected static final BigDecimal lowRate = new BigDecimal("0.3");

    private final int taxYear;


    public BaseTaxRates(int taxYear) {
        this.taxYear = taxYear;
    }


    @Override
    public ModuleType getModuleType() {
        return ModuleType.CH;
    }

    @Override
    public Module getModule() {
        return null;
    }

    @Override
    public int getTaxYear() {
        return taxYear;
    }

    @Override
    public int getTaxDays() {
        // A fixed count that ignores the tax year; the two-argument overload below hands range
        // counting to DateUtils.
        return 360;
    }

    @Override
    public int getTaxDays(Date from, Date to) {
        return DateUtils.taxDaysBetween(from, to);
    }

    @Override
    public BigDecimal getBaseLimit() {
        return null;
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[0];
    }

    @Override
    public BigDecimal getSubsidyLimit() {
        return null;
    }

    @Override
    public BigDecimal getMealLimit() {
        return DecimalMath.MEAL_LIMIT;
    }

    @Override
    public BigDecimal getOvernightLimit() {
        return DecimalMath.OVERNIGHT_LIMIT;
    }

    @Override
    public BigDecimal getAllowanceRate() {
        return maxDeduction;
    }

    @Override
    public BigDecimal getReducedLimit() {
        return mediumRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}
