package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;
import unnamed.TableField;

/**
 * The option value and the converted securities reference of annex 8 (DA-1, group "D1") that the
 * professional edition offers besides those of the securities annex.
 */
public final class DocumentFields extends FormElement {

	private DocumentFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final DocumentFields owner = new DocumentFields(RootSection.root, "D1");

	public static final CheckboxField OPTION_VALUE = new CheckboxField(owner, "OPTION_VALUE", "");
	public static final TableField CONVERTED_REFERENCE = new TableField(owner, "CONVERTED_REFERENCE", "");
}
