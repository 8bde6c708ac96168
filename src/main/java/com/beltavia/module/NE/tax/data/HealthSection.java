package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * The health costs page (PP) of the declaration.
 */
public class HealthSection extends BindingPage {

	public HealthSection(TaxData owner) {
		super(owner, (byte) 13);
	}

	protected HealthSection(HealthSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "PP";
	}
}
