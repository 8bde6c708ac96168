package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.NumberField2;

/**
 * Summary element A51CHH. Its Lb000 key also exists on A51CH, and only the owner passed tells the
 * two apart.
 */
public final class NeTaxSummaryFieldsA extends FormElement {//id=A51CHH
	/**
	 * Keep this above the fields. They read it by qualified name, so placed later it would still
	 * be null when they are built.
	 */
	private static final NeTaxSummaryFieldsA owner = new NeTaxSummaryFieldsA(RootSection.root, "A51CHH");

	public static final LabelField labelField000 = new LabelField(NeTaxSummaryFieldsA.owner, "Lb000", "");

	public static final NumberField2 numberField000 = new NumberField2(NeTaxSummaryFieldsA.owner, "Nr000", "");

	public static final NumberField2 numberField001 = new NumberField2(NeTaxSummaryFieldsA.owner, "Nr001", "");

	public static final NumberField2 numberField002 = new NumberField2(NeTaxSummaryFieldsA.owner, "Nr002", "");

	public static final NumberField2 numberField003 = new NumberField2(NeTaxSummaryFieldsA.owner, "Nr003", "");

	private NeTaxSummaryFieldsA(FormContainer parent, String name) {
		super(parent, name);
	}
}
