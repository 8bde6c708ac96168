package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.InputField;
import unnamed.TextField;

/**
 * Field definitions of the form "KM" (annex 4).
 */
public final class AnnexFourFieldIds extends FormElement {

	private AnnexFourFieldIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final AnnexFourFieldIds owner = new AnnexFourFieldIds(RootSection.root, "KM");

	public static final TextField additionalRows = new TextField(owner, "additionalRows", "");
	public static final TextField referenceNrPart1 = new TextField(owner, "referenceNrPart1", "");
	public static final TextField referenceNrPart2 = new TextField(owner, "referenceNrPart2", "");
	public static final TextField referenceNrSuffix = new TextField(owner, "referenceNrSuffix", "");
	public static final InputField postalAddress = new InputField(owner, "postalAddress", "");
}
