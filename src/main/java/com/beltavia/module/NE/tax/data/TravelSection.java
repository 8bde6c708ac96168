/*
 * A declaration page built with module byte 37 whose fields live under the namespace "TR"; the
 * copy constructor duplicates an existing page.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * The travel page of the declaration.
 */
public class TravelSection extends BindingPage {

	public TravelSection(TaxData owner) {
		super(owner, (byte) 37);
	}

	protected TravelSection(TravelSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "TR";
	}
}
