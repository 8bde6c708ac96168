package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A property, for the property tax: its module and commune, and its tax value.
 */
public class Liegenschafft
{
	private final Module module;
	private final int gemeindeId;
	private final double steuerwert;
	private final boolean privatvermoegen;

	/**
	 * @param gemeindeId the commune, -1 for the commune of the taxpayer
	 * @param privatvermoegen <code>true</code> if the property is private wealth
	 */
	public Liegenschafft( final Module module, final int gemeindeId, final double steuerwert, final boolean privatvermoegen )
	{
		this.module = module;
		this.gemeindeId = gemeindeId;
		this.steuerwert = steuerwert;
		this.privatvermoegen = privatvermoegen;
	}

	public Module getModule()
	{
		return module;
	}

	public int getGemeindeId()
	{
		return gemeindeId;
	}

	public double getSteuerwert()
	{
		return steuerwert;
	}

	public boolean isPrivatvermoegen()
	{
		return privatvermoegen;
	}
}
