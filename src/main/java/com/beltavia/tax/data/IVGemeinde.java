package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;

/**
 * A political commune: the commune that levies the communal tax, with its tax office address.
 */
public interface IVGemeinde extends IAddressable
{
	int getId();

	/**
	 * The federal (BFS) number of the commune.
	 */
	int getBFSNumber();

	/**
	 * The commune's multiplier in percent of the base tax.
	 */
	double getSteuerfuss( SteuerfussTyp typ );

	String getAnschrift1();

	String getAnschrift2();

	String getStrasse();
}
