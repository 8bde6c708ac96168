package com.beltavia.tax.components.interfaces.const_np;

import java.math.BigDecimal;

/**
 * A deduction by household kind: a basic amount, an increment for the single person, the couple
 * and the single parent, one per child, and the ramps (Limit, an IRamp[]) that reduce it by income.
 */
public interface IPerCapita
{
	enum Keys
	{
		Basic, SingleIncrement, CoupleIncrement, SingleParentIncrement, ChildIncrement, Limit
	}

	BigDecimal getBasic();

	BigDecimal getSingleIncrement();

	BigDecimal getCoupleIncrement();

	BigDecimal getSingleParentIncrement();

	/**
	 * The amount stored under the key, or <code>null</code>.
	 */
	BigDecimal get( Keys key );

	/**
	 * The value stored under the key, of the given type, or <code>null</code>.
	 */
	<T> T get( Keys key, Class<T> type );
}
