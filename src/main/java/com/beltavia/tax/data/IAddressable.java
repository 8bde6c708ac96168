package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A commune as a place: its module, name and postal code.
 */
public interface IAddressable
{
	Module getModule();

	String getName();

	String getPlz();
}
