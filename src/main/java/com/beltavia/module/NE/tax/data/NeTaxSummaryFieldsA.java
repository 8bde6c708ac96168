/*
 * Registers element A51CHH under RootSection.root with one label and four TextField constants,
 * Nr000 to Nr003. NeTaxSummaryFieldsB declares the same five names under A51EFH.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.TextField;

public final class NeTaxSummaryFieldsA extends FormElement {//id=A51CHH
	/**
	 * This must precede the field constants, because static initializers run in source order and
	 * each field reads owner.
	 */
	private static final NeTaxSummaryFieldsA owner = new NeTaxSummaryFieldsA(RootSection.root, "A51CHH");

	public static final LabelField labelField000 = new LabelField(NeTaxSummaryFieldsA.owner, "Lb000", "");

	public static final TextField numberField000 = new TextField(NeTaxSummaryFieldsA.owner, "Nr000", "");

	public static final TextField numberField001 = new TextField(NeTaxSummaryFieldsA.owner, "Nr001", "");

	public static final TextField numberField002 = new TextField(NeTaxSummaryFieldsA.owner, "Nr002", "");

	public static final TextField numberField003 = new TextField(NeTaxSummaryFieldsA.owner, "Nr003", "");

	private NeTaxSummaryFieldsA(FormContainer parent, String name) {
		super(parent, name);
	}
}
