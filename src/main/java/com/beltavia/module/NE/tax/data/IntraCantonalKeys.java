/*
 * Declares the fields of the form group "A51EN" as public static constants. One private instance
 * of this class is made with RootSection.root as its parent, and that instance is passed as the
 * parent of every field. Each field's name string equals its constant's identifier, and each gets
 * an empty string as its third argument. The constants mix inputs, text values, checkboxes, one
 * date and one table. Nothing here holds the values of a declaration: the constants are built
 * once, when the class is initialized.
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
 * Field definitions of the form "A51EN" (a business building of the spouse in Neuchâtel).
 */
public final class IntraCantonalKeys extends FormElement {

	/**
	 * Private, so no other code can create an instance of this class; its only instance is the
	 * owner declared below.
	 */
	private IntraCantonalKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final IntraCantonalKeys owner = new IntraCantonalKeys(RootSection.root, "A51EN");

	/**
	 * The identifier and the name string are written out separately, here and in every field
	 * below. Renaming only the constant leaves the name passed to the field unchanged.
	 */
	public static final TextField EXPORTED_INCOME = new TextField(owner, "EXPORTED_INCOME", "");
	public static final TextField EXPORTED_WEALTH = new TextField(owner, "EXPORTED_WEALTH", "");
	/**
	 * The reference number is held in three separate inputs, two parts and a suffix. Nothing in
	 * this class joins them or checks them against each other.
	 */
	public static final InputField REFERENCE_NR_PART1 = new InputField(owner, "REFERENCE_NR_PART1", "");
	public static final InputField REFERENCE_NR_PART2 = new InputField(owner, "REFERENCE_NR_PART2", "");
	public static final InputField REFERENCE_NR_SUFFIX = new InputField(owner, "REFERENCE_NR_SUFFIX", "");
	public static final TextField SPOUSE_KEY = new TextField(owner, "SPOUSE_KEY", "");
	/**
	 * TAXPAYER_FLAG, OWNER_FLAG and SPOUSE_FLAG are independent checkboxes. No code here ties them
	 * together, so more than one of them can hold a value.
	 */
	public static final CheckboxField TAXPAYER_FLAG = new CheckboxField(owner, "TAXPAYER_FLAG", "");
	public static final CheckboxField OWNER_FLAG = new CheckboxField(owner, "OWNER_FLAG", "");
	public static final InputField TITLE = new InputField(owner, "TITLE", "");
	public static final CheckboxField SPOUSE_FLAG = new CheckboxField(owner, "SPOUSE_FLAG", "");
	public static final InputField HEADER_NAME = new InputField(owner, "HEADER_NAME", "");
	public static final InputField HEADER_ADDRESS = new InputField(owner, "HEADER_ADDRESS", "");
	/**
	 * CANTON, COMMUNE, CANTON_NAME and STREET give the building's place as plain inputs, with no
	 * shared check among them in this class.
	 */
	public static final InputField CANTON = new InputField(owner, "CANTON", "");
	public static final InputField COMMUNE = new InputField(owner, "COMMUNE", "");
	public static final InputField CANTON_NAME = new InputField(owner, "CANTON_NAME", "");
	public static final InputField STREET = new InputField(owner, "STREET", "");
	public static final TextField GROSS_INCOME = new TextField(owner, "GROSS_INCOME", "");
	public static final TextField NET_INCOME = new TextField(owner, "NET_INCOME", "");
	public static final TextField OTHER_COSTS = new TextField(owner, "OTHER_COSTS", "");
	public static final TextField COSTS_TOTAL = new TextField(owner, "COSTS_TOTAL", "");
	/**
	 * The five property types are told apart only by the numbers 1 to 5 in their names. Each one
	 * is a separate checkbox.
	 */
	public static final CheckboxField PROPERTY_TYPE_1 = new CheckboxField(owner, "PROPERTY_TYPE_1", "");
	public static final CheckboxField PROPERTY_TYPE_2 = new CheckboxField(owner, "PROPERTY_TYPE_2", "");
	public static final CheckboxField PROPERTY_TYPE_3 = new CheckboxField(owner, "PROPERTY_TYPE_3", "");
	public static final CheckboxField PROPERTY_TYPE_4 = new CheckboxField(owner, "PROPERTY_TYPE_4", "");
	public static final CheckboxField PROPERTY_TYPE_5 = new CheckboxField(owner, "PROPERTY_TYPE_5", "");
	public static final InputField DESIGNATION = new InputField(owner, "DESIGNATION", "");
	public static final TextField FISCAL_VALUE = new TextField(owner, "FISCAL_VALUE", "");
	public static final TextField RENTAL_VALUE = new TextField(owner, "RENTAL_VALUE", "");
	public static final TextField OWN_USE_VALUE = new TextField(owner, "OWN_USE_VALUE", "");
	public static final TextField INCOME_SHARE = new TextField(owner, "INCOME_SHARE", "");
	public static final TextField WEALTH_SHARE = new TextField(owner, "WEALTH_SHARE", "");
	/**
	 * The group's only table. Elsewhere, table cells are reached by passing a field constant as
	 * the column, as MealCostCalculator does with getCell(row, field). The fields after this one
	 * are declared in the same flat way as the rest.
	 */
	public static final TableField MAINTENANCE_TABLE = new TableField(owner, "MAINTENANCE_TABLE", "");
	public static final TextField PERIOD = new TextField(owner, "PERIOD", "");
	public static final InputField COMPANY = new InputField(owner, "COMPANY", "");
	public static final TextField IMPROVEMENT_COSTS = new TextField(owner, "IMPROVEMENT_COSTS", "");
	public static final TextField ENERGY_SAVING_COSTS = new TextField(owner, "ENERGY_SAVING_COSTS", "");
	public static final TextField MAINTENANCE_COSTS = new TextField(owner, "MAINTENANCE_COSTS", "");
	public static final InputField WORK_DESCRIPTION = new InputField(owner, "WORK_DESCRIPTION", "");
	public static final InputField REMARK = new InputField(owner, "REMARK", "");
	/**
	 * The group's only date field.
	 */
	public static final DateFieldKey INVOICE_DATE = new DateFieldKey(owner, "INVOICE_DATE", "");
	public static final TextField OWNERSHIP_SHARE = new TextField(owner, "OWNERSHIP_SHARE", "");
	public static final TextField MAINTENANCE_FLAT_RATE = new TextField(owner, "MAINTENANCE_FLAT_RATE", "");
	public static final TextField EFFECTIVE_COSTS = new TextField(owner, "EFFECTIVE_COSTS", "");
	public static final TextField INSURANCE_COSTS = new TextField(owner, "INSURANCE_COSTS", "");
	public static final TextField MANAGEMENT_COSTS = new TextField(owner, "MANAGEMENT_COSTS", "");
	public static final TextField NET_RESULT = new TextField(owner, "NET_RESULT", "");
	public static final TextField TOTAL_COST = new TextField(owner, "TOTAL_COST", "");
	/**
	 * The three code-line inputs are numbered 7 to 9 and end the group.
	 */
	public static final InputField CODE_LINE_7 = new InputField(owner, "CODE_LINE_7", "");
	public static final InputField CODE_LINE_8 = new InputField(owner, "CODE_LINE_8", "");
	public static final InputField CODE_LINE_9 = new InputField(owner, "CODE_LINE_9", "");
}
