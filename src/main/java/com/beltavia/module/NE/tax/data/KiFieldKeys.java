/*
 * Declares the fields of the form group "KI" as public static constants, all hung under one
 * private instance of this class whose parent is RootSection.root. Each field passes its own
 * identifier as its name string, with an empty third argument. The first part, in upper snake
 * case, is mostly built from questions answered by a pair of yes/no checkboxes, most of them
 * followed by one LabelField per answer. The second part, in lower camel case, holds the child's
 * own data, several lettered column checkboxes and one table. The constants are built once, on
 * class initialization.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.LabelField;
import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * Field definitions of the form "KI" (one child).
 */
public final class KiFieldKeys extends FormElement {

	/**
	 * Private, so the owner below is the only instance of this class.
	 */
	private KiFieldKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final KiFieldKeys owner = new KiFieldKeys(RootSection.root, "KI");

	/**
	 * Three flat fields open the group: a summary checkbox and two text fields named for printing
	 * and export.
	 */
	public static final CheckboxField SUMMARY_FLAG = new CheckboxField(owner, "SUMMARY_FLAG", "");
	public static final TextField PRINT_FIELD = new TextField(owner, "PRINT_FIELD", "");
	public static final TextField EXPORT_FIELD = new TextField(owner, "EXPORT_FIELD", "");
	/**
	 * PARENTS_TOGETHER is the first yes/no pair and the only one without detail labels. Each
	 * answer is its own checkbox, and nothing in this class makes the two boxes of a pair
	 * exclusive.
	 */
	public static final CheckboxField PARENTS_TOGETHER_YES = new CheckboxField(owner, "PARENTS_TOGETHER_YES", "");
	public static final CheckboxField PARENTS_TOGETHER_NO = new CheckboxField(owner, "PARENTS_TOGETHER_NO", "");
	/**
	 * From SEPARATED to CARE_ALLOWANCE, each pair is declared in the same order: YES box, NO box,
	 * YES detail label, NO detail label.
	 */
	public static final CheckboxField SEPARATED_YES = new CheckboxField(owner, "SEPARATED_YES", "");
	public static final CheckboxField SEPARATED_NO = new CheckboxField(owner, "SEPARATED_NO", "");
	public static final LabelField SEPARATED_YES_DETAIL = new LabelField(owner, "SEPARATED_YES_DETAIL", "");
	public static final LabelField SEPARATED_NO_DETAIL = new LabelField(owner, "SEPARATED_NO_DETAIL", "");
	public static final CheckboxField JOINT_CUSTODY_YES = new CheckboxField(owner, "JOINT_CUSTODY_YES", "");
	public static final CheckboxField JOINT_CUSTODY_NO = new CheckboxField(owner, "JOINT_CUSTODY_NO", "");
	public static final LabelField JOINT_CUSTODY_YES_DETAIL = new LabelField(owner, "JOINT_CUSTODY_YES_DETAIL", "");
	public static final LabelField JOINT_CUSTODY_NO_DETAIL = new LabelField(owner, "JOINT_CUSTODY_NO_DETAIL", "");
	public static final CheckboxField LIVES_WITH_YES = new CheckboxField(owner, "LIVES_WITH_YES", "");
	public static final CheckboxField LIVES_WITH_NO = new CheckboxField(owner, "LIVES_WITH_NO", "");
	public static final LabelField LIVES_WITH_YES_DETAIL = new LabelField(owner, "LIVES_WITH_YES_DETAIL", "");
	public static final LabelField LIVES_WITH_NO_DETAIL = new LabelField(owner, "LIVES_WITH_NO_DETAIL", "");
	public static final CheckboxField ALIMONY_YES = new CheckboxField(owner, "ALIMONY_YES", "");
	public static final CheckboxField ALIMONY_NO = new CheckboxField(owner, "ALIMONY_NO", "");
	public static final LabelField ALIMONY_YES_DETAIL = new LabelField(owner, "ALIMONY_YES_DETAIL", "");
	public static final LabelField ALIMONY_NO_DETAIL = new LabelField(owner, "ALIMONY_NO_DETAIL", "");
	public static final CheckboxField CARE_ALLOWANCE_YES = new CheckboxField(owner, "CARE_ALLOWANCE_YES", "");
	public static final CheckboxField CARE_ALLOWANCE_NO = new CheckboxField(owner, "CARE_ALLOWANCE_NO", "");
	public static final LabelField CARE_ALLOWANCE_YES_DETAIL = new LabelField(owner, "CARE_ALLOWANCE_YES_DETAIL", "");
	public static final LabelField CARE_ALLOWANCE_NO_DETAIL = new LabelField(owner, "CARE_ALLOWANCE_NO_DETAIL", "");
	/**
	 * The custody owner is a three-way choice: three checkboxes, FIRST to THIRD, each followed
	 * later by its own detail label.
	 */
	public static final CheckboxField CUSTODY_OWNER_FIRST = new CheckboxField(owner, "CUSTODY_OWNER_FIRST", "");
	public static final CheckboxField CUSTODY_OWNER_SECOND = new CheckboxField(owner, "CUSTODY_OWNER_SECOND", "");
	public static final CheckboxField CUSTODY_OWNER_THIRD = new CheckboxField(owner, "CUSTODY_OWNER_THIRD", "");
	public static final LabelField CUSTODY_OWNER_FIRST_DETAIL = new LabelField(owner, "CUSTODY_OWNER_FIRST_DETAIL", "");
	public static final LabelField CUSTODY_OWNER_SECOND_DETAIL = new LabelField(owner, "CUSTODY_OWNER_SECOND_DETAIL", "");
	public static final LabelField CUSTODY_OWNER_THIRD_DETAIL = new LabelField(owner, "CUSTODY_OWNER_THIRD_DETAIL", "");
	/**
	 * FATHER_NAME is the only input in this stretch; the fields after it up to
	 * CIVIL_STATUS_REMARKS are labels.
	 */
	public static final InputField FATHER_NAME = new InputField(owner, "FATHER_NAME", "");
	public static final LabelField SUPPORTED_CHILDREN = new LabelField(owner, "SUPPORTED_CHILDREN", "");
	public static final LabelField MOTHER_SUPPORT = new LabelField(owner, "MOTHER_SUPPORT", "");
	public static final LabelField CHILD_NAMES = new LabelField(owner, "CHILD_NAMES", "");
	public static final LabelField AUTHORITY_DOCUMENT = new LabelField(owner, "AUTHORITY_DOCUMENT", "");
	public static final LabelField CIVIL_STATUS_REMARKS = new LabelField(owner, "CIVIL_STATUS_REMARKS", "");
	/**
	 * LAST_CLARIFICATIONS is a TextField declared among labels.
	 */
	public static final TextField LAST_CLARIFICATIONS = new TextField(owner, "LAST_CLARIFICATIONS", "");
	/**
	 * The alimony type is a two-way choice that follows the custody pattern: two checkboxes, then
	 * one detail label each.
	 */
	public static final CheckboxField ALIMONY_TYPE_FIRST = new CheckboxField(owner, "ALIMONY_TYPE_FIRST", "");
	public static final CheckboxField ALIMONY_TYPE_SECOND = new CheckboxField(owner, "ALIMONY_TYPE_SECOND", "");
	public static final LabelField ALIMONY_TYPE_FIRST_DETAIL = new LabelField(owner, "ALIMONY_TYPE_FIRST_DETAIL", "");
	public static final LabelField ALIMONY_TYPE_SECOND_DETAIL = new LabelField(owner, "ALIMONY_TYPE_SECOND_DETAIL", "");
	public static final LabelField INCOME_SITUATION = new LabelField(owner, "INCOME_SITUATION", "");
	/**
	 * ALIMONY_KIND is an input, and it stands apart from the two type checkboxes above it.
	 */
	public static final InputField ALIMONY_KIND = new InputField(owner, "ALIMONY_KIND", "");
	public static final LabelField CARE_ALLOWANCE_TOTAL = new LabelField(owner, "CARE_ALLOWANCE_TOTAL", "");
	public static final LabelField LAST_ADJUSTMENT_DATE = new LabelField(owner, "LAST_ADJUSTMENT_DATE", "");
	public static final LabelField REMARKS = new LabelField(owner, "REMARKS", "");
	/**
	 * CARE_ALLOWANCE_TOTAL above is a LabelField. Nothing in this class derives it from
	 * CARE_ALLOWANCE_MONTHS and CARE_ALLOWANCE_PER_MONTH.
	 */
	public static final TextField CARE_ALLOWANCE_MONTHS = new TextField(owner, "CARE_ALLOWANCE_MONTHS", "");
	public static final TextField CARE_ALLOWANCE_PER_MONTH = new TextField(owner, "CARE_ALLOWANCE_PER_MONTH", "");
	/**
	 * From here the identifiers switch to lower camel case. Each name string keeps exactly the
	 * same casing as its identifier, so "name" and "birthDate" are passed as written.
	 */
	public static final InputField name = new InputField(owner, "name", "");
	public static final DateFieldKey birthDate = new DateFieldKey(owner, "birthDate", "");
	public static final TextField relation = new TextField(owner, "relation", "");
	/**
	 * Column 6 is declared No before Yes and column 7 Yes before No. Only the order of declaration
	 * differs; the suffix of each name carries the answer.
	 */
	public static final CheckboxField column6No = new CheckboxField(owner, "column6No", "");
	public static final CheckboxField column6Yes = new CheckboxField(owner, "column6Yes", "");
	public static final CheckboxField column7Yes = new CheckboxField(owner, "column7Yes", "");
	public static final CheckboxField column7No = new CheckboxField(owner, "column7No", "");
	/**
	 * Two amount flags bracket the table and a monthly amount. They are separate checkboxes, so
	 * both can be ticked.
	 */
	public static final CheckboxField firstAmountFlag = new CheckboxField(owner, "firstAmountFlag", "");
	/**
	 * The only table of the KI group.
	 */
	public static final TableField amountTable = new TableField(owner, "amountTable", "");
	public static final TextField monthlyAmount = new TextField(owner, "monthlyAmount", "");
	public static final CheckboxField secondAmountFlag = new CheckboxField(owner, "secondAmountFlag", "");
	/**
	 * firstDate and secondDate are the group's second and third date fields, after birthDate.
	 */
	public static final DateFieldKey firstDate = new DateFieldKey(owner, "firstDate", "");
	public static final DateFieldKey secondDate = new DateFieldKey(owner, "secondDate", "");
	/**
	 * Columns 8 and 9 each have three lettered checkboxes, C, A and D, while column 14 further
	 * down has only C and A.
	 */
	public static final CheckboxField column8C = new CheckboxField(owner, "column8C", "");
	public static final CheckboxField column8A = new CheckboxField(owner, "column8A", "");
	public static final CheckboxField column8D = new CheckboxField(owner, "column8D", "");
	public static final CheckboxField column9C = new CheckboxField(owner, "column9C", "");
	public static final CheckboxField column9A = new CheckboxField(owner, "column9A", "");
	public static final CheckboxField column9D = new CheckboxField(owner, "column9D", "");
	public static final CheckboxField column14C = new CheckboxField(owner, "column14C", "");
	public static final CheckboxField column14A = new CheckboxField(owner, "column14A", "");
	/**
	 * column5 is an input, unlike the checkbox columns around it.
	 */
	public static final InputField column5 = new InputField(owner, "column5", "");
	/**
	 * Two amount choices and a free note close the group.
	 */
	public static final CheckboxField amountChoice1 = new CheckboxField(owner, "amountChoice1", "");
	public static final CheckboxField amountChoice2 = new CheckboxField(owner, "amountChoice2", "");
	public static final InputField amountNote = new InputField(owner, "amountNote", "");
}
