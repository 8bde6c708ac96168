/*
 * Declaration page 44 in the namespace R64, made for a TaxData owner or copied from another
 * instance.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 44 of the declaration (extended mode).
 */
public class Rent64Section extends BindingPage {

	public Rent64Section(TaxData owner) {
		super(owner, (byte) 44);
	}

	protected Rent64Section(Rent64Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "R64";
	}
}
