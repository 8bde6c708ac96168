package com.beltavia.module.NE.tax.data;

import unnamed.CardHost;
import unnamed.ValueModule;

/**
 * Annex 5: the private buildings in Neuchâtel (A5NH), each an Annexe5Neuchatel page.
 */
public class PropertySection extends CardHost {

	public PropertySection(TaxData owner) {
		super(owner, (byte) 27);
	}

	protected PropertySection(PropertySection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A5NH";
	}

	@Override
	public ValueModule createSubForm() {
		return new Annexe5Neuchatel(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}
}
