package com.beltavia.module.NE.tax.data;

import unnamed.BindingPage;

/**
 * The list of the documents attached to the declaration (AT).
 */
public class AttachmentSection extends BindingPage {

	public AttachmentSection(TaxData owner) {
		super(owner, (byte) 36);
	}

	protected AttachmentSection(AttachmentSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "AT";
	}
}
