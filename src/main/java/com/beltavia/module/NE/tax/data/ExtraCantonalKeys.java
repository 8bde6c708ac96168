package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.InputField;

/**
 * Field definitions of the form "A51EHH" (the list of the spouse's business buildings in other cantons).
 */
public final class ExtraCantonalKeys extends FormElement {

	private ExtraCantonalKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final ExtraCantonalKeys owner = new ExtraCantonalKeys(RootSection.root, "A51EHH");

	public static final InputField TITLE = new InputField(owner, "TITLE", "");
}
