/*
 * Orders the list from IWGemeindeProvider.getWGemeinden() like VGemeindeComparator; the field
 * passed to the constructor never changes the order.
 */
package com.beltavia.tax.data;

import java.util.Comparator;

/**
 * Orders places of residence by name, then postal code.
 */
public class WGemeindeComparator implements Comparator<IWGemeinde>
{
	public enum ResidentalCommunityField
	{
		NameAndZip
	}

	public WGemeindeComparator( final ResidentalCommunityField field )
	{
	}

	@Override
	public int compare( final IWGemeinde a, final IWGemeinde b )
	{
		// Case is ignored, so "Biel" and "BIEL" give 0 and the postal code decides.
		final int byName = a.getName().compareToIgnoreCase( b.getName() );
		return byName != 0 ? byName : a.getPlz().compareTo( b.getPlz() );
	}
}
