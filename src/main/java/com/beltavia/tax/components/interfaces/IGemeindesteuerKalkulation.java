package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A communal tax calculation, with parts per commune.
 */
public interface IGemeindesteuerKalkulation
{
	/**
	 * The sum of the taxes of all parts.
	 */
	double getTotalSteuerBetrag();

	List<IGemeindesteuerKalkulationTeil> getKalkulationsDetails();

	/**
	 * The parts with the given id, in their order.
	 */
	List<IGemeindesteuerKalkulationTeil> getKalkulationDetails( Cpid id );

	/**
	 * The parts of the commune with the given id.
	 */
	List<IGemeindesteuerKalkulationTeil> getGemeindeDetails( int gemeindeId );
}
