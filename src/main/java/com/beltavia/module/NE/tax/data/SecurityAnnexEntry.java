package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxData;
import unnamed.BindingPage;
import unnamed.Submodule;

/**
 * One business building of the taxpayer in Neuchâtel (annex 5.1, A51CN), an entry of SecuritySection.
 */
public class SecurityAnnexEntry extends BindingPage implements Submodule {

	public SecurityAnnexEntry(AbstractTaxData owner) {
		super(owner, (byte) -2);
	}

	protected SecurityAnnexEntry(SecurityAnnexEntry original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CN";
	}
}
