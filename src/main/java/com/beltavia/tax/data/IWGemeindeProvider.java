package com.beltavia.tax.data;

import java.util.List;

/**
 * The places of residence of a module.
 */
public interface IWGemeindeProvider
{
	List<IWGemeinde> getWGemeinden();
}
