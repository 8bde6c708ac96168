package com.beltavia.module.NE.tax.data;

import unnamed.CardHost;
import unnamed.ValueModule;

/**
 * Annex 5.1: the business buildings of the taxpayer in other cantons (A51CHH).
 */
public class PropertyOwnerSection extends CardHost {

	public PropertyOwnerSection(TaxData owner) {
		super(owner, (byte) 31);
	}

	protected PropertyOwnerSection(PropertyOwnerSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CHH";
	}

	@Override
	public ValueModule createSubForm() {
		return new PropertyOwnerEntry(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}
}
