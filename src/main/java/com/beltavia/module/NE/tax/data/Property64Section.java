/*
 * Declaration page 43 in the namespace A64, made for a TaxData owner or copied from another
 * instance.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 43 of the declaration.
 */
public class Property64Section extends BindingPage {

	public Property64Section(TaxData owner) {
		super(owner, (byte) 43);
	}

	protected Property64Section(Property64Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A64";
	}
}
