package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * The split of a tax base between communes. The first part is the main commune; it takes what the
 * other parts leave.
 */
public interface IGemeindeSplit
{
	/**
	 * One commune's share.
	 */
	interface ITeil
	{
		int getGemeindeId();

		/**
		 * The share, 0 to 1.
		 */
		double getTeil();
	}

	List<ITeil> getTeilen();

	ITeil getTeil( int index );

	int size();
}
