package unnamed;

import java.math.BigDecimal;

/**
 * A flat-rate allowance for job expenses: a share of the income between a threshold and a maximum,
 * or a fixed amount. A <code>null</code> value does not apply.
 */
public interface FlatRateParameters {
    BigDecimal getMinThreshold();

    BigDecimal getMaxValue();

    BigDecimal getFixedAmount();

    /**
     * The share of the income, as a fraction.
     */
    BigDecimal getPercent();

    BigDecimal getIncomeLimit();

    /**
     * <code>true</code> for the main occupation, <code>false</code> for a side occupation.
     */
    boolean isMainJob();
}
