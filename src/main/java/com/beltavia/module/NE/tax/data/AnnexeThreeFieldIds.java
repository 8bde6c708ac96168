/*
 * Declares the field keys of form KK as static constants, each created with one private owner
 * element placed under RootSection.root and passing its own identifier as its name. The private
 * constructor keeps that owner the only instance. The two TableField keys only name tables. The
 * label, amount and date keys below them are joined to a table where it is bound, as
 * ChildrenFormBindings does with bindTable, not here.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.DateFieldKey;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * Field definitions of the form "KK" (annex 3: medical and handicap expenses).
 */
public final class AnnexeThreeFieldIds extends FormElement {

	private AnnexeThreeFieldIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final AnnexeThreeFieldIds owner = new AnnexeThreeFieldIds(RootSection.root, "KK");

	public static final TextField medicalTotal = new TextField(owner, "medicalTotal", "");
	public static final TextField handicapTotal = new TextField(owner, "handicapTotal", "");
	public static final TableField medicalExpenses = new TableField(owner, "medicalExpenses", "");
	public static final TableField handicapExpenses = new TableField(owner, "handicapExpenses", "");
	/**
	 * The reference number takes three text keys, two parts and a suffix, and each is set on its
	 * own.
	 */
	public static final TextField referenceNrPart1 = new TextField(owner, "referenceNrPart1", "");
	public static final TextField referenceNrPart2 = new TextField(owner, "referenceNrPart2", "");
	public static final TextField referenceNrSuffix = new TextField(owner, "referenceNrSuffix", "");
	public static final InputField postalAddress = new InputField(owner, "postalAddress", "");
	public static final InputField medicalLabel = new InputField(owner, "medicalLabel", "");
	public static final TextField medicalAmount = new TextField(owner, "medicalAmount", "");
	public static final DateFieldKey medicalPaymentDate = new DateFieldKey(owner, "medicalPaymentDate", "");
	public static final InputField handicapLabel = new InputField(owner, "handicapLabel", "");
	public static final TextField handicapAmount = new TextField(owner, "handicapAmount", "");
	public static final DateFieldKey handicapPaymentDate = new DateFieldKey(owner, "handicapPaymentDate", "");
}
