package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.InputField;
import unnamed.TextField;

/**
 * Field definitions of the form "A5HH" (the list of private buildings in other cantons).
 */
public final class AnnexListKeys extends FormElement {

	private AnnexListKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final AnnexListKeys owner = new AnnexListKeys(RootSection.root, "A5HH");

	public static final InputField title = new InputField(owner, "title", "");
	public static final InputField subtitle = new InputField(owner, "subtitle", "");
	public static final TextField wealthTotal = new TextField(owner, "wealthTotal", "");
	public static final TextField valueTotal = new TextField(owner, "valueTotal", "");
}
