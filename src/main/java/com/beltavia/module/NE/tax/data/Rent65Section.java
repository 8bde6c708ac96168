/*
 * Declaration page 46 in the namespace R65, made for a TaxData owner or copied from another
 * instance.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 46 of the declaration (extended mode).
 */
public class Rent65Section extends BindingPage {

	public Rent65Section(TaxData owner) {
		super(owner, (byte) 46);
	}

	protected Rent65Section(Rent65Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "R65";
	}
}
