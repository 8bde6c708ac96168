package com.beltavia.module.NE.tax.data;

import unnamed.BaseField;
import unnamed.BindingPage;
import unnamed.CheckboxField;
import unnamed.FormElement;

/**
 * The messages page (MS) of the private edition; it holds whether the declaration is made with a
 * partner.
 */
public class MessageSection extends BindingPage {

	private static final FormElement group = new FormElement(RootSection.root, "MS");
	private static final CheckboxField PARTNER = new CheckboxField(group, "Partenaire", "");

	final BaseField partnerField;

	public MessageSection(TaxData owner) {
		super(owner, (byte) 22);
		partnerField = bindField(PARTNER);
	}

	protected MessageSection(MessageSection original) {
		super(original);
		partnerField = bindField(PARTNER);
	}

	@Override
	public String getNamespace() {
		return "MS";
	}
}
