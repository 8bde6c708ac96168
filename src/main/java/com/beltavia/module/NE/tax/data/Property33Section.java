/*
 * Declaration page 42 in the namespace A33, made for a TaxData owner or copied from another
 * instance.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 42 of the declaration.
 */
public class Property33Section extends BindingPage {

	public Property33Section(TaxData owner) {
		super(owner, (byte) 42);
	}

	protected Property33Section(Property33Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A33";
	}
}
