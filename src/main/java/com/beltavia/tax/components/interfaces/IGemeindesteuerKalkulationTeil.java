package com.beltavia.tax.components.interfaces;

/**
 * A part of a communal tax: the commune and its share of the split tax base.
 */
public interface IGemeindesteuerKalkulationTeil extends ISteuerKalkulationTeil
{
	int getGemeindeId();

	/**
	 * The commune's share of the tax base (1 without a split).
	 */
	double getSplitQuota();
}
