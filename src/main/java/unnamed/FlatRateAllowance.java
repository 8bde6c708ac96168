/*
 * Immutable set of flat-rate deduction parameters (minimum threshold, maximum, fixed amount,
 * percentage and income limit) plus a main-job flag, built by the calculator's factory methods.
 * Any numeric input that is zero or negative is stored as null, so a null getter result means the
 * value was not given as a positive number.
 */
package unnamed;

import java.math.BigDecimal;

public class FlatRateAllowance implements FlatRateParameters {

	private final BigDecimal minThreshold;
	private final BigDecimal maxValue;
	private final BigDecimal fixedAmount;
	private final BigDecimal percent;
	private final BigDecimal incomeLimit;
	private final boolean mainJob;
	final WorkExpenseCalculator calculator;
	
	public FlatRateAllowance(WorkExpenseCalculator calculator, double minThreshold, double maxValue, double fixedAmount, double percent, double incomeLimit, boolean mainJob) {
		this.calculator = calculator;
		// new BigDecimal(double) keeps the exact binary value of the double, unlike the
		// BigDecimal.valueOf used in CappedExpenseLimit.
		this.minThreshold = minThreshold > 0 ? new BigDecimal(minThreshold) : null;
		this.maxValue = maxValue > 0 ? new BigDecimal(maxValue) : null;
		this.fixedAmount = fixedAmount > 0 ? new BigDecimal(fixedAmount) : null;
		// The percentage is stored as a fraction: an input of 20 becomes 0.2. Dividing by 100
		// always gives a terminating decimal, so this divide without a MathContext does not throw.
		this.percent = percent > 0 ? new BigDecimal(percent).divide(WorkExpenseCalculator.HUNDRED) : null;
		this.incomeLimit = incomeLimit > 0 ? new BigDecimal(incomeLimit) : null;
		this.mainJob = mainJob;
	}
	
	@Override
	public BigDecimal getMinThreshold() {
		return minThreshold;
	}

	@Override
	public BigDecimal getMaxValue() {
		return maxValue;
	}

	@Override
	public BigDecimal getFixedAmount() {
		return fixedAmount;
	}

	@Override
	public BigDecimal getPercent() {
		return percent;
	}

	@Override
	public BigDecimal getIncomeLimit() {
		return incomeLimit;
	}

	@Override
	public boolean isMainJob() {
		return mainJob;
	}	
}
