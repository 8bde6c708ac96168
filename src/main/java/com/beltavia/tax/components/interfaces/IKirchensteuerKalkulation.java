package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A church tax calculation, with parts per commune and denomination.
 */
public interface IKirchensteuerKalkulation
{
	/**
	 * The sum of the taxes of all parts.
	 */
	double getTotalSteuerBetrag();

	List<IKirchensteuerKalkulationTeil> getKalkulationsDetails();

	/**
	 * The parts with the given id, in their order.
	 */
	List<IKirchensteuerKalkulationTeil> getKalkulationDetails( Cpid id );

	/**
	 * The parts of the commune with the given id.
	 */
	List<IKirchensteuerKalkulationTeil> getGemeindeDetails( int gemeindeId );
}
