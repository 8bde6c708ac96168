package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;

/** The option value of annex 7 (R-US 164, group "A7") that the professional edition offers. */
public final class OptionFields extends FormElement {

	private OptionFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final OptionFields owner = new OptionFields(RootSection.root, "A7");

	public static final CheckboxField OPTION_VALUE = new CheckboxField(owner, "OPTION_VALUE", "");
}
