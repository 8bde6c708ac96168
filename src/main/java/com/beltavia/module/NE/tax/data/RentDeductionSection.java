/*
 * Declaration page 48 in the namespace RD, made for a TaxData owner or copied from another
 * instance of it.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * Page 48 of the declaration.
 */
public class RentDeductionSection extends BindingPage {

	public RentDeductionSection(TaxData owner) {
		super(owner, (byte) 48);
	}

	protected RentDeductionSection(RentDeductionSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "RD";
	}
}
