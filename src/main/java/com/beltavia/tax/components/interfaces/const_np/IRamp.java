package com.beltavia.tax.components.interfaces.const_np;

import java.math.BigDecimal;

/**
 * One step ramp of a deduction: up to the horizontal limit, each full step width of income lowers
 * the deduction by the step height.
 */
public interface IRamp
{
	/**
	 * The income up to which this ramp applies; <code>null</code> for no limit.
	 */
	BigDecimal getHorizontalLimit();

	BigDecimal getStepWidth();

	BigDecimal getStepHeight();
}
