package com.beltavia.module.NE.tax.data;

import unnamed.CardHost;
import unnamed.ValueModule;

/**
 * Annex 5.1: the business buildings of the taxpayer in Neuchâtel (A51CNH).
 */
public class SecuritySection extends CardHost {

	public SecuritySection(TaxData owner) {
		super(owner, (byte) 30);
	}

	protected SecuritySection(SecuritySection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CNH";
	}

	@Override
	public ValueModule createSubForm() {
		return new SecurityAnnexEntry(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}
}
