package com.beltavia.tax.components.interfaces;

/**
 * What a tax rate or multiplier applies to.
 */
public enum SteuerbasisNatur
{
	Einkommen,
	Vermoegen,
	ReduktionOnTotal,
	PauschalKirchensteuer;
}
