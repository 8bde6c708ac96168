package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Annex 7 (R-US 164): the additional US withholding tax claim.
 */
public class Annex7Section extends BindingPage {

	public Annex7Section(TaxData owner) {
		super(owner, (byte) 14);
	}

	protected Annex7Section(Annex7Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A7";
	}
}
