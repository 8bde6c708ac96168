package com.beltavia.tax.components.interfaces;

/**
 * Kind of calculation: NP = natural persons.
 */
public enum Berechnungsart
{
	NP;
}
