package com.beltavia.tax.data;

/**
 * How the rate-determining income is split before the tariff is read.
 */
public enum TarifSplittingType
{
	NoSplitting,
	Verheiratete,
	SingleMitKinder_VD;
}
