package com.beltavia.module.NE.tax.data;

import unnamed.CardHost;
import unnamed.ValueModule;

/**
 * Annex 5: the private buildings abroad (A5FH), each a ForeignPropertyAnnex page.
 */
public class ForeignPropertyAnnexList extends CardHost {

	public ForeignPropertyAnnexList(TaxData owner) {
		super(owner, (byte) 38);
	}

	protected ForeignPropertyAnnexList(ForeignPropertyAnnexList original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A5FH";
	}

	@Override
	public ValueModule createSubForm() {
		return new ForeignPropertyAnnex(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}
}
