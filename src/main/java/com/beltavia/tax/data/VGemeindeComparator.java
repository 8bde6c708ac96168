/*
 * Can order the list from IVGemeindeProvider.getVGemeinden(); a null name or postal code raises
 * NullPointerException.
 */
package com.beltavia.tax.data;

import java.util.Comparator;

/**
 * Orders political communes by name, then postal code.
 */
public class VGemeindeComparator implements Comparator<IVGemeinde>
{
	public enum Field
	{
		NameZip
	}

	public VGemeindeComparator( final Field field )
	{
	}

	@Override
	public int compare( final IVGemeinde a, final IVGemeinde b )
	{
		final int byName = a.getName().compareToIgnoreCase( b.getName() );
		// Postal codes compare as strings, so "3000" precedes "3012", and "800" would follow both.
		return byName != 0 ? byName : a.getPlz().compareTo( b.getPlz() );
	}
}
