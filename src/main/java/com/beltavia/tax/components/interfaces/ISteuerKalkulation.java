package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A tax calculation: its parts and their total.
 */
public interface ISteuerKalkulation
{
	/**
	 * The sum of the taxes of all parts.
	 */
	double getTotalSteuerBetrag();

	List<ISteuerKalkulationTeil> getKalkulationsDetails();

	/**
	 * The parts with the given id, in their order.
	 */
	List<ISteuerKalkulationTeil> getKalkulationDetails( Cpid id );
}
