/*
 * Declares the keys of one form as constants. Class initialization first builds the single owner
 * element, named "FM" and placed under RootSection.root. It then builds one key per form value,
 * each with a name string equal to its identifier, whether upper case or camel case. The closing
 * block builds nothing: it gives existing keys a second name, so both names refer to one object.
 * Those aliases depend on the keys above them having been initialized first.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;
import unnamed.DateFieldKey;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * Field definitions of the form "FM" (annex 6: self-employed activity).
 */
public final class Annexe6Keys extends FormElement {

	/**
	 * Private, so the owner constant is the only instance; parent and name are passed unchanged to
	 * FormElement.
	 */
	private Annexe6Keys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final Annexe6Keys owner = new Annexe6Keys(RootSection.root, "FM");

	/**
	 * IDE_DISPLAY and IDE_NUMBER further down are two separate InputFields on the same owner.
	 */
	public static final InputField IDE_DISPLAY = new InputField(owner, "IDE_DISPLAY", "");
	public static final InputField DOMICILE = new InputField(owner, "DOMICILE", "");
	public static final InputField CANTON = new InputField(owner, "CANTON", "");
	/**
	 * equityCapital, purchaseOrSaleDate, revenue and taxValue have camel-case names among
	 * upper-case ones. Their strings keep that case exactly, for instance "equityCapital", not
	 * "EQUITY_CAPITAL".
	 */
	public static final TextField equityCapital = new TextField(owner, "equityCapital", "");
	/**
	 * purchaseOrSaleDate is the only DateFieldKey of this form.
	 */
	public static final DateFieldKey purchaseOrSaleDate = new DateFieldKey(owner, "purchaseOrSaleDate", "");
	public static final TextField revenue = new TextField(owner, "revenue", "");
	public static final TextField taxValue = new TextField(owner, "taxValue", "");
	public static final TextField TRACKED_FIELD = new TextField(owner, "TRACKED_FIELD", "");
	/**
	 * The four activity checkboxes are also reached through the aliases activityTypeCheckBox1 to
	 * activityTypeCheckBox4 at the end of the class.
	 */
	public static final CheckboxField ACTIVITY_TYPE_1 = new CheckboxField(owner, "ACTIVITY_TYPE_1", "");
	public static final CheckboxField ACTIVITY_TYPE_2 = new CheckboxField(owner, "ACTIVITY_TYPE_2", "");
	public static final CheckboxField ACTIVITY_TYPE_3 = new CheckboxField(owner, "ACTIVITY_TYPE_3", "");
	public static final CheckboxField ACTIVITY_TYPE_4 = new CheckboxField(owner, "ACTIVITY_TYPE_4", "");
	public static final InputField REFERENCE_NR_PART1 = new InputField(owner, "REFERENCE_NR_PART1", "");
	public static final InputField REFERENCE_NR_PART2 = new InputField(owner, "REFERENCE_NR_PART2", "");
	public static final InputField REFERENCE_NR_SUFFIX = new InputField(owner, "REFERENCE_NR_SUFFIX", "");
	public static final TextField ENABLED_LINK = new TextField(owner, "ENABLED_LINK", "");
	public static final InputField IDE_NUMBER = new InputField(owner, "IDE_NUMBER", "");
	public static final InputField CONTROL_CODE_PAGE1 = new InputField(owner, "CONTROL_CODE_PAGE1", "");
	public static final InputField CONTROL_CODE_PAGE2 = new InputField(owner, "CONTROL_CODE_PAGE2", "");
	/**
	 * PAGE1_TABLE and PAGE2_TABLE are the form's only two TableFields. PAGE1_TABLE_COLUMN_1 to
	 * PAGE1_TABLE_COLUMN_4 below are InputFields built on the owner, not on the table.
	 */
	public static final TableField PAGE1_TABLE = new TableField(owner, "PAGE1_TABLE", "");
	public static final TextField FISCAL_YEAR_START = new TextField(owner, "FISCAL_YEAR_START", "");
	public static final TextField FISCAL_YEAR_END = new TextField(owner, "FISCAL_YEAR_END", "");
	public static final InputField COMPANY_NAME = new InputField(owner, "COMPANY_NAME", "");
	public static final TextField COMPANY_INFO_1 = new TextField(owner, "COMPANY_INFO_1", "");
	public static final TextField COMPANY_INFO_2 = new TextField(owner, "COMPANY_INFO_2", "");
	public static final TextField COMPANY_INFO_3 = new TextField(owner, "COMPANY_INFO_3", "");
	public static final TextField COMPANY_INFO_4 = new TextField(owner, "COMPANY_INFO_4", "");
	public static final TextField RESULT_1001 = new TextField(owner, "RESULT_1001", "");
	public static final TextField RESULT_1003 = new TextField(owner, "RESULT_1003", "");
	public static final TextField RESULT_1005 = new TextField(owner, "RESULT_1005", "");
	public static final TextField RESULT_1007 = new TextField(owner, "RESULT_1007", "");
	public static final InputField PAGE1_TABLE_COLUMN_1 = new InputField(owner, "PAGE1_TABLE_COLUMN_1", "");
	public static final InputField PAGE1_TABLE_COLUMN_2 = new InputField(owner, "PAGE1_TABLE_COLUMN_2", "");
	public static final InputField PAGE1_TABLE_COLUMN_3 = new InputField(owner, "PAGE1_TABLE_COLUMN_3", "");
	public static final InputField PAGE1_TABLE_COLUMN_4 = new InputField(owner, "PAGE1_TABLE_COLUMN_4", "");
	public static final CheckboxField OPTIONAL_COPY_FIELD = new CheckboxField(owner, "OPTIONAL_COPY_FIELD", "");
	public static final TextField PAGE2_HEADER = new TextField(owner, "PAGE2_HEADER", "");
	public static final TableField PAGE2_TABLE = new TableField(owner, "PAGE2_TABLE", "");
	public static final InputField PAGE2_DESCRIPTION = new InputField(owner, "PAGE2_DESCRIPTION", "");
	public static final TextField PAGE2_TOTAL_1 = new TextField(owner, "PAGE2_TOTAL_1", "");
	public static final TextField PAGE2_TOTAL_2 = new TextField(owner, "PAGE2_TOTAL_2", "");
	public static final TextField PAGE2_TOTAL_3 = new TextField(owner, "PAGE2_TOTAL_3", "");
	public static final TextField PAGE2_TOTAL_4 = new TextField(owner, "PAGE2_TOTAL_4", "");
	public static final InputField ACTIVITY_DESCRIPTION = new InputField(owner, "ACTIVITY_DESCRIPTION", "");
	public static final InputField CANTON_REMARK = new InputField(owner, "CANTON_REMARK", "");
	public static final TextField FISCAL_YEAR_LENGTH = new TextField(owner, "FISCAL_YEAR_LENGTH", "");
	public static final InputField PAGE1_REMARK = new InputField(owner, "PAGE1_REMARK", "");
	public static final TextField PAGE1_TOTAL = new TextField(owner, "PAGE1_TOTAL", "");
	public static final TextField RESULT_GROUP_1 = new TextField(owner, "RESULT_GROUP_1", "");
	public static final TextField RESULT_GROUP_2 = new TextField(owner, "RESULT_GROUP_2", "");
	public static final TextField RESULT_GROUP_3 = new TextField(owner, "RESULT_GROUP_3", "");
	public static final TextField RESULT_GROUP_4 = new TextField(owner, "RESULT_GROUP_4", "");
	public static final TextField PAGE1_SUMMARY_1 = new TextField(owner, "PAGE1_SUMMARY_1", "");
	public static final TextField PAGE1_SUMMARY_2 = new TextField(owner, "PAGE1_SUMMARY_2", "");
	public static final TextField PAGE1_SUMMARY_3 = new TextField(owner, "PAGE1_SUMMARY_3", "");
	public static final TextField PAGE1_SUMMARY_4 = new TextField(owner, "PAGE1_SUMMARY_4", "");
	public static final TextField PAGE1_SUMMARY_5 = new TextField(owner, "PAGE1_SUMMARY_5", "");
	public static final TextField PAGE1_SUMMARY_6 = new TextField(owner, "PAGE1_SUMMARY_6", "");
	public static final TextField PAGE2_ACTIVE = new TextField(owner, "PAGE2_ACTIVE", "");
	public static final TextField INCOME_ACTIVE = new TextField(owner, "INCOME_ACTIVE", "");
	public static final TextField WEALTH_ACTIVE = new TextField(owner, "WEALTH_ACTIVE", "");
	public static final TextField WEALTH_LINE_1 = new TextField(owner, "WEALTH_LINE_1", "");
	public static final TextField INCOME_LINE_1 = new TextField(owner, "INCOME_LINE_1", "");
	/**
	 * EXCLUSIVE_OPTION_A and EXCLUSIVE_OPTION_B are two plain CheckboxFields, and no exclusion
	 * between them is coded here. The aliases purchaseCheckBox and saleCheckBox refer to them.
	 */
	public static final CheckboxField EXCLUSIVE_OPTION_A = new CheckboxField(owner, "EXCLUSIVE_OPTION_A", "");
	public static final CheckboxField EXCLUSIVE_OPTION_B = new CheckboxField(owner, "EXCLUSIVE_OPTION_B", "");
	public static final InputField ACTIVITY_TITLE = new InputField(owner, "ACTIVITY_TITLE", "");
	public static final TextField PAGE2_AMOUNT = new TextField(owner, "PAGE2_AMOUNT", "");

	/** The fields SelfEmployedMapper binds, under its names: the same fields of the page. */
	public static final CheckboxField activityTypeCheckBox1 = ACTIVITY_TYPE_1;
	/**
	 * These aliases make no constructor call, so no new key is built, and activityTypeCheckBox2 ==
	 * ACTIVITY_TYPE_2 holds. They must stay below their targets: reading a later static field by
	 * its simple name in an initializer is an illegal forward reference and does not compile.
	 */
	public static final CheckboxField activityTypeCheckBox2 = ACTIVITY_TYPE_2;
	public static final CheckboxField activityTypeCheckBox3 = ACTIVITY_TYPE_3;
	public static final CheckboxField activityTypeCheckBox4 = ACTIVITY_TYPE_4;
	/**
	 * canton refers to the key named "CANTON"; the alias identifier does not change the key's name
	 * string.
	 */
	public static final InputField canton = CANTON;
	/**
	 * municipality refers to the key named "DOMICILE", not to a key named "municipality". For
	 * example, Annexe6Keys.municipality == Annexe6Keys.DOMICILE is true.
	 */
	public static final InputField municipality = DOMICILE;
	/**
	 * purchaseCheckBox and saleCheckBox are the keys named "EXCLUSIVE_OPTION_A" and
	 * "EXCLUSIVE_OPTION_B". Whatever is done to either object is seen through both names.
	 */
	public static final CheckboxField purchaseCheckBox = EXCLUSIVE_OPTION_A;
	public static final CheckboxField saleCheckBox = EXCLUSIVE_OPTION_B;
}
