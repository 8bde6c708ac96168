package com.beltavia.module.NE.tax.data;

import unnamed.CardHost;
import unnamed.ValueModule;

/**
 * Annex 5.1: the business buildings of the taxpayer abroad (A51CFH), each a ForeignBuildingAnnex page.
 */
public class RentSection extends CardHost {

	public RentSection(TaxData owner) {
		super(owner, (byte) 39);
	}

	protected RentSection(RentSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CFH";
	}

	@Override
	public ValueModule createSubForm() {
		return new ForeignBuildingAnnex(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}
}
