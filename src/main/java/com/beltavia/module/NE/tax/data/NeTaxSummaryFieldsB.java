/*
 * Registers element A51EFH under RootSection.root with one label and four TextField constants,
 * Nr000 to Nr003. NeTaxSummaryFieldsA declares the same names under A51CHH.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.TextField;

public final class NeTaxSummaryFieldsB extends FormElement {//id=A51EFH
	/**
	 * This must stay above the fields, because Java initializes statics in textual order and each
	 * field reads owner.
	 */
	private static final NeTaxSummaryFieldsB owner = new NeTaxSummaryFieldsB(RootSection.root, "A51EFH");

	public static final LabelField labelField000 = new LabelField(NeTaxSummaryFieldsB.owner, "Lb000", "");

	public static final TextField numberField000 = new TextField(NeTaxSummaryFieldsB.owner, "Nr000", "");

	public static final TextField numberField001 = new TextField(NeTaxSummaryFieldsB.owner, "Nr001", "");

	public static final TextField numberField002 = new TextField(NeTaxSummaryFieldsB.owner, "Nr002", "");

	public static final TextField numberField003 = new TextField(NeTaxSummaryFieldsB.owner, "Nr003", "");

	private NeTaxSummaryFieldsB(FormContainer parent, String name) {
		super(parent, name);
	}
}
