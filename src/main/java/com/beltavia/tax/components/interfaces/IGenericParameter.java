package com.beltavia.tax.components.interfaces;

/**
 * A calculation parameter: a value under a {@link Gp} id.
 */
public interface IGenericParameter
{
	Gp getId();

	Object getValue();
}
