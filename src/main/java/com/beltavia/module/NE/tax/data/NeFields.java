/*
 * Declares the fields of the form group "A5N" as public static constants under one private
 * instance whose parent is RootSection.root. Each field's name string equals its identifier, with
 * an empty third argument. Six of them feed NeuchatelDeductionLimitListener, which binds them on
 * an Annexe5Neuchatel page. It listens to CHOICE_A012, CHOICE_A013, BASE_VALUE and CLAIMED_AMOUNT.
 * It marks LIMIT_OUTPUT and AMOUNT_OUTPUT as derived and writes them on each change. The other
 * constants are plain inputs, text values, checkboxes, a date and one table. They are built once,
 * when the class is initialized.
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
 * Field definitions of the form "A5N" (annex 5: a private building in Neuchâtel).
 */
public final class NeFields extends FormElement {

	/**
	 * Private, so the owner below is the only instance of this class.
	 */
	private NeFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final NeFields owner = new NeFields(RootSection.root, "A5N");

	/**
	 * The reference number is three separate inputs, two parts and a suffix, with no joining or
	 * check here.
	 */
	public static final InputField REFERENCE_NR_PART1 = new InputField(owner, "REFERENCE_NR_PART1", "");
	public static final InputField REFERENCE_NR_PART2 = new InputField(owner, "REFERENCE_NR_PART2", "");
	public static final InputField REFERENCE_NR_SUFFIX = new InputField(owner, "REFERENCE_NR_SUFFIX", "");
	public static final InputField LOCALITY = new InputField(owner, "LOCALITY", "");
	public static final InputField FORM_TITLE = new InputField(owner, "FORM_TITLE", "");
	/**
	 * These names are kept as they stand. Nothing in this declaration converts or requires any
	 * input.
	 */
	public static final InputField UPPERCASE_TEXT_1 = new InputField(owner, "UPPERCASE_TEXT_1", "");
	public static final InputField UPPERCASE_TEXT_2 = new InputField(owner, "UPPERCASE_TEXT_2", "");
	public static final InputField REQUIRED_TEXT_1 = new InputField(owner, "REQUIRED_TEXT_1", "");
	public static final InputField REQUIRED_TEXT_2 = new InputField(owner, "REQUIRED_TEXT_2", "");
	/**
	 * COUNTRY sits beside CANTON and MUNICIPALITY, so the location fields here are one more than
	 * in group A51EN.
	 */
	public static final InputField CANTON = new InputField(owner, "CANTON", "");
	public static final InputField MUNICIPALITY = new InputField(owner, "MUNICIPALITY", "");
	public static final InputField COUNTRY = new InputField(owner, "COUNTRY", "");
	public static final InputField STREET = new InputField(owner, "STREET", "");
	public static final TextField VALUE_N003 = new TextField(owner, "VALUE_N003", "");
	public static final TextField OFFICIAL_VALUE = new TextField(owner, "OFFICIAL_VALUE", "");
	public static final TextField PROPERTY_ENTRY_1 = new TextField(owner, "PROPERTY_ENTRY_1", "");
	public static final TextField PROPERTY_ENTRY_2 = new TextField(owner, "PROPERTY_ENTRY_2", "");
	/**
	 * The group's only table. The date, company and cost fields after it are declared as ordinary
	 * constants of the same owner.
	 */
	public static final TableField MAINTENANCE_TABLE = new TableField(owner, "MAINTENANCE_TABLE", "");
	public static final DateFieldKey INVOICE_DATE = new DateFieldKey(owner, "INVOICE_DATE", "");
	public static final InputField COMPANY = new InputField(owner, "COMPANY", "");
	public static final InputField EXPENSE_DETAIL_1 = new InputField(owner, "EXPENSE_DETAIL_1", "");
	public static final InputField EXPENSE_DETAIL_2 = new InputField(owner, "EXPENSE_DETAIL_2", "");
	public static final TextField IMPROVEMENT_COSTS = new TextField(owner, "IMPROVEMENT_COSTS", "");
	public static final TextField ENERGY_SAVING_COSTS = new TextField(owner, "ENERGY_SAVING_COSTS", "");
	public static final TextField MAINTENANCE_COSTS = new TextField(owner, "MAINTENANCE_COSTS", "");
	public static final TextField PROPERTY_DETAIL = new TextField(owner, "PROPERTY_DETAIL", "");
	public static final TextField PROPERTY_ENTRY_3 = new TextField(owner, "PROPERTY_ENTRY_3", "");
	public static final TextField PROPERTY_ENTRY_4 = new TextField(owner, "PROPERTY_ENTRY_4", "");
	/**
	 * The property-type suffixes run A008 to A011 and then jump to A015; the gaps are filled by
	 * the CHOICE fields below.
	 */
	public static final CheckboxField PROPERTY_TYPE_A008 = new CheckboxField(owner, "PROPERTY_TYPE_A008", "");
	public static final CheckboxField PROPERTY_TYPE_A009 = new CheckboxField(owner, "PROPERTY_TYPE_A009", "");
	public static final CheckboxField PROPERTY_TYPE_A010 = new CheckboxField(owner, "PROPERTY_TYPE_A010", "");
	public static final CheckboxField PROPERTY_TYPE_A011 = new CheckboxField(owner, "PROPERTY_TYPE_A011", "");
	public static final CheckboxField PROPERTY_TYPE_A015 = new CheckboxField(owner, "PROPERTY_TYPE_A015", "");
	public static final InputField PROPERTY_NOTE = new InputField(owner, "PROPERTY_NOTE", "");
	public static final CheckboxField SELECTED_VALUE = new CheckboxField(owner, "SELECTED_VALUE", "");
	public static final CheckboxField CHOICE_A006 = new CheckboxField(owner, "CHOICE_A006", "");
	public static final CheckboxField CHOICE_A007 = new CheckboxField(owner, "CHOICE_A007", "");
	public static final CheckboxField CHOICE_A014 = new CheckboxField(owner, "CHOICE_A014", "");
	/**
	 * The listener reads only whether CHOICE_A012 is checked. Checked, the limit is min(base ×
	 * 0.2, FLAT_RATE_CAP_HIGH); unchecked, it is min(base × 0.1, FLAT_RATE_CAP_LOW). CHOICE_A013
	 * is also watched, so a change to either box reruns the calculation.
	 */
	public static final CheckboxField CHOICE_A012 = new CheckboxField(owner, "CHOICE_A012", "");
	public static final CheckboxField CHOICE_A013 = new CheckboxField(owner, "CHOICE_A013", "");
	public static final TextField VALUE_N006 = new TextField(owner, "VALUE_N006", "");
	public static final TextField VALUE_N007 = new TextField(owner, "VALUE_N007", "");
	public static final TextField VALUE_N008 = new TextField(owner, "VALUE_N008", "");
	public static final TextField VALUE_N009 = new TextField(owner, "VALUE_N009", "");
	public static final TextField EXPENSE_TOTAL = new TextField(owner, "EXPENSE_TOTAL", "");
	public static final InputField LINE_CODE_4 = new InputField(owner, "LINE_CODE_4", "");
	public static final InputField LINE_CODE_5 = new InputField(owner, "LINE_CODE_5", "");
	public static final InputField LINE_CODE_6 = new InputField(owner, "LINE_CODE_6", "");
	/**
	 * Four independent status checkboxes: sold, demolished, owner and co-owner.
	 */
	public static final CheckboxField SOLD_FLAG = new CheckboxField(owner, "SOLD_FLAG", "");
	public static final CheckboxField DEMOLISHED_FLAG = new CheckboxField(owner, "DEMOLISHED_FLAG", "");
	public static final CheckboxField OWNER_FLAG = new CheckboxField(owner, "OWNER_FLAG", "");
	public static final CheckboxField CO_OWNER_FLAG = new CheckboxField(owner, "CO_OWNER_FLAG", "");
	/**
	 * Both the tax value and the rental value come with a companion SOURCE text field.
	 */
	public static final TextField TAX_VALUE = new TextField(owner, "TAX_VALUE", "");
	public static final TextField TAX_VALUE_SOURCE = new TextField(owner, "TAX_VALUE_SOURCE", "");
	public static final TextField RENTAL_VALUE = new TextField(owner, "RENTAL_VALUE", "");
	public static final TextField RENTAL_VALUE_SOURCE = new TextField(owner, "RENTAL_VALUE_SOURCE", "");
	/**
	 * The listener multiplies this base by 0.2 or 0.1. For example, a base of 30000 without A012
	 * gives 3000, unless FLAT_RATE_CAP_LOW is lower. An empty field counts as whatever
	 * doubleValue() returns for it.
	 */
	public static final TextField BASE_VALUE = new TextField(owner, "BASE_VALUE", "");
	/**
	 * The listener compares this claim with the limit, using a strict greater-than. For example,
	 * with a limit of 3000 and a claim of 4000, LIMIT_OUTPUT is cleared and AMOUNT_OUTPUT becomes
	 * 4000.
	 */
	public static final TextField CLAIMED_AMOUNT = new TextField(owner, "CLAIMED_AMOUNT", "");
	/**
	 * Both outputs are marked derived when the listener is built. It rewrites them each time one
	 * of its four inputs changes, and once when it is built.
	 */
	public static final TextField LIMIT_OUTPUT = new TextField(owner, "LIMIT_OUTPUT", "");
	public static final TextField AMOUNT_OUTPUT = new TextField(owner, "AMOUNT_OUTPUT", "");
}
