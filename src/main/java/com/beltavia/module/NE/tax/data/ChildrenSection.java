/*
 * Binds annex 4 under namespace A4; the protected constructor copies an existing page through
 * BindingPage.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Annex 4 of the declaration.
 */
public class ChildrenSection extends BindingPage {

	public ChildrenSection(TaxData owner) {
		super(owner, (byte) 16);
	}

	protected ChildrenSection(ChildrenSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A4";
	}
}
