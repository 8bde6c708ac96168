/*
 * TaxRegistry hashes this value to find or create one TaxCalcServiceRegistry; equals and hashCode
 * agree, so two ids built separately for the same year and type reach one registry.
 */
package com.beltavia.utc.calc.core;

import com.beltavia.utc.domain.ModuleType;

/**
 * The key of a {@link TaxCalcServiceRegistry}: tax year and module type.
 */
public final class TaxRegistryId
{
	private final int taxYear;
	private final ModuleType moduleType;

	public TaxRegistryId( final int taxYear, final ModuleType moduleType )
	{
		this.taxYear = taxYear;
		this.moduleType = moduleType;
	}

	public int getTaxYear()
	{
		return taxYear;
	}

	public ModuleType getModuleType()
	{
		return moduleType;
	}

	@Override
	public boolean equals( final Object obj )
	{
		if ( !( obj instanceof TaxRegistryId ) )
			return false;
		final TaxRegistryId other = (TaxRegistryId) obj;
		return taxYear == other.taxYear && moduleType == other.moduleType;
	}

	@Override
	public int hashCode()
	{
		// A null module type adds 0, matching equals, where two nulls are equal.
		return taxYear * 31 + ( moduleType == null ? 0 : moduleType.hashCode() );
	}

	@Override
	public String toString()
	{
		return moduleType + "/" + taxYear;
	}
}
