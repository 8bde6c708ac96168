/*
 * Declares the keys of form FB as constants, each built with one private owner element whose
 * parent is the NE root. The account and holder entries are input fields, the two numbers are text
 * fields and the IBAN flag is a checkbox.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;
import unnamed.InputField;
import unnamed.TextField;

/**
 * Field definitions of the form "FB" (complementary questions and accounts).
 */
public final class QuestionFields extends FormElement {

	/**
	 * Private, so the static owner below is the only instance and the only parent these keys get.
	 */
	private QuestionFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final QuestionFields owner = new QuestionFields(RootSection.root, "FB");

	public static final InputField POSTAL_ACCOUNT = new InputField(owner, "POSTAL_ACCOUNT", "");
	public static final InputField POSTAL_HOLDER = new InputField(owner, "POSTAL_HOLDER", "");
	public static final InputField BANK_ACCOUNT = new InputField(owner, "BANK_ACCOUNT", "");
	public static final InputField BANK_HOLDER = new InputField(owner, "BANK_HOLDER", "");
	public static final CheckboxField BANK_IBAN_FLAG = new CheckboxField(owner, "BANK_IBAN_FLAG", "");
	public static final InputField NOTE_B = new InputField(owner, "NOTE_B", "");
	public static final InputField NOTE_C = new InputField(owner, "NOTE_C", "");
	public static final TextField POSTAL_NUMBER = new TextField(owner, "POSTAL_NUMBER", "");
	public static final TextField BANK_NUMBER = new TextField(owner, "BANK_NUMBER", "");
}
