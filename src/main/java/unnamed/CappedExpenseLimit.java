/*
 * Holds a per-day amount and a maximum for one kind of work expense; any input that is zero or
 * negative is stored as null. For modules VD and ZG, getAmount does not return the given amount
 * but the maximum passed to DecimalMath.divide with the calculator's maxWorkingDays.
 */
package unnamed;

import java.math.BigDecimal;

public class CappedExpenseLimit implements ExpenseLimit {

	private final BigDecimal amount;
	private final BigDecimal effectiveAmount;
	private final BigDecimal maxAmount;
	final WorkExpenseCalculator calculator;
	
	public CappedExpenseLimit(WorkExpenseCalculator calculator, double amount, double maxAmount) {
		this.calculator = calculator;
		this.amount = amount > 0 ? BigDecimal.valueOf(amount) : null;
		this.maxAmount = maxAmount > 0 ? BigDecimal.valueOf(maxAmount) : null;
		if (calculator.isVdOrZg()) {
			this.effectiveAmount = DecimalMath.divide(this.maxAmount, calculator.maxWorkingDays);
		} else {
			this.effectiveAmount = this.amount;	
		}
	}

	@Override
	public BigDecimal getAmount() {
		return effectiveAmount;
	}

	@Override
	public BigDecimal getMaxAmount() {
		return maxAmount;
	}	
}
