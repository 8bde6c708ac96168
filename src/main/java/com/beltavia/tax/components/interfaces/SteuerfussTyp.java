package com.beltavia.tax.components.interfaces;

/**
 * Kind of a commune's tax multiplier: the commune's own (natural persons) or an index.
 */
public enum SteuerfussTyp
{
	Gemeinde_NP,
	Index;
}
