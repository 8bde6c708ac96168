package com.beltavia.tax.components.interfaces;

/**
 * A part of a church tax: the denomination and what the rate applies to.
 */
public interface IKirchensteuerKalkulationTeil extends IGemeindesteuerKalkulationTeil
{
	/**
	 * The {@link Konfession#getId() id} of the denomination.
	 */
	int getKonfessionId();

	SteuerbasisNatur getBasisNatur();
}
