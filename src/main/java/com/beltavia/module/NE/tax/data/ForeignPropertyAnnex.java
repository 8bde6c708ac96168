package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxData;
import unnamed.BindingPage;
import unnamed.Submodule;

/**
 * One private building abroad (annex 5, A5F), an entry of ForeignPropertyAnnexList.
 */
public class ForeignPropertyAnnex extends BindingPage implements Submodule {

	public ForeignPropertyAnnex(AbstractTaxData owner) {
		super(owner, (byte) -2);
	}

	protected ForeignPropertyAnnex(ForeignPropertyAnnex original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A5F";
	}
}
