package com.beltavia.tax.data;

/**
 * A place of residence, with the political commune it belongs to.
 */
public interface IWGemeinde extends IAddressable
{
	int getBFSNumber();

	int getVGemeindeId();
}
