package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 47 of the declaration (extended mode): the development of the assets.
 */
public class ForeignFlatSection extends BindingPage {

	public ForeignFlatSection(TaxData owner) {
		super(owner, (byte) 47);
	}

	protected ForeignFlatSection(ForeignFlatSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "FF";
	}
}
