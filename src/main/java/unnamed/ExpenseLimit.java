package unnamed;

import java.math.BigDecimal;

/**
 * An expense allowed per working day, up to a yearly maximum.
 */
public interface ExpenseLimit
{
	/**
	 * The amount per day, or <code>null</code>.
	 */
	BigDecimal getAmount();

	/**
	 * The maximum per year, or <code>null</code> for none.
	 */
	BigDecimal getMaxAmount();
}
