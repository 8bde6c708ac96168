package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxData;
import unnamed.BindingPage;
import unnamed.Submodule;

/**
 * One business building of the taxpayer in another canton (annex 5.1, A51CH), an entry of PropertyOwnerSection.
 */
public class PropertyOwnerEntry extends BindingPage implements Submodule {

	public PropertyOwnerEntry(AbstractTaxData owner) {
		super(owner, (byte) -2);
	}

	protected PropertyOwnerEntry(PropertyOwnerEntry original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CH";
	}
}
