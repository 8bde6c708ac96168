package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 45 of the declaration (extended mode): the comparison with the year before.
 */
public class Company65Section extends BindingPage {

	public Company65Section(TaxData owner) {
		super(owner, (byte) 45);
	}

	protected Company65Section(Company65Section original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "C65";
	}
}
