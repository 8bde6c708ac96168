/*
 * Declares the keys of one form as constants. Class initialization first builds the single owner
 * element, named "A51CF" and placed under RootSection.root. It then builds one key object per form
 * value, each constructed with that owner as its first argument and with a name string equal to
 * its Java identifier. The keys differ only in their class (input, text, checkbox, table or date
 * key), and nothing in this class reads or changes them after creation.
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
 * Field definitions of the form "A51CF" (a business building of the taxpayer abroad).
 */
public final class Annex51Fields extends FormElement {

	/**
	 * Private, so the owner constant is the only instance ever made; parent and name go unchanged
	 * to FormElement.
	 */
	private Annex51Fields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final Annex51Fields owner = new Annex51Fields(RootSection.root, "A51CF");

	/**
	 * Each name string repeats its identifier exactly, for instance "REFERENCE_NR_PART1" here. The
	 * key is built from the string alone, so renaming only the identifier leaves the key's name as
	 * it was.
	 */
	public static final InputField REFERENCE_NR_PART1 = new InputField(owner, "REFERENCE_NR_PART1", "");
	public static final InputField REFERENCE_NR_PART2 = new InputField(owner, "REFERENCE_NR_PART2", "");
	public static final InputField REFERENCE_NR_SUFFIX = new InputField(owner, "REFERENCE_NR_SUFFIX", "");
	/**
	 * TAXPAYER_NUMBER is a TextField between InputFields. The class is the only difference in how
	 * these keys are built, so changing a key's kind means changing both its declared type and its
	 * constructor call.
	 */
	public static final TextField TAXPAYER_NUMBER = new TextField(owner, "TAXPAYER_NUMBER", "");
	public static final InputField BUILDING_CATEGORY_LABEL = new InputField(owner, "BUILDING_CATEGORY_LABEL", "");
	/**
	 * Each flag is its own CheckboxField, and no link between RENTED_FLAG and OWN_USE_FLAG, or
	 * between FOREIGN_LOCATION_FLAG and SWISS_LOCATION_FLAG, is expressed in these definitions.
	 */
	public static final CheckboxField RENTED_FLAG = new CheckboxField(owner, "RENTED_FLAG", "");
	public static final CheckboxField OWN_USE_FLAG = new CheckboxField(owner, "OWN_USE_FLAG", "");
	public static final CheckboxField FOREIGN_LOCATION_FLAG = new CheckboxField(owner, "FOREIGN_LOCATION_FLAG", "");
	public static final InputField COUNTRY = new InputField(owner, "COUNTRY", "");
	public static final CheckboxField SWISS_LOCATION_FLAG = new CheckboxField(owner, "SWISS_LOCATION_FLAG", "");
	public static final TextField TAXPAYER_STATUS = new TextField(owner, "TAXPAYER_STATUS", "");
	public static final InputField LOCATION = new InputField(owner, "LOCATION", "");
	public static final InputField FORM_CODE = new InputField(owner, "FORM_CODE", "");
	public static final InputField MUNICIPALITY = new InputField(owner, "MUNICIPALITY", "");
	public static final InputField STREET = new InputField(owner, "STREET", "");
	public static final TextField TAX_VALUE = new TextField(owner, "TAX_VALUE", "");
	public static final TextField RENTAL_VALUE = new TextField(owner, "RENTAL_VALUE", "");
	public static final TextField OTHER_COSTS = new TextField(owner, "OTHER_COSTS", "");
	/**
	 * Suffixes such as A006 here, or N007 and R1001 below, belong to the names and are kept
	 * verbatim in the strings.
	 */
	public static final CheckboxField BUILDING_KIND_A006 = new CheckboxField(owner, "BUILDING_KIND_A006", "");
	public static final CheckboxField BUILDING_KIND_A007 = new CheckboxField(owner, "BUILDING_KIND_A007", "");
	public static final CheckboxField BUILDING_KIND_A008 = new CheckboxField(owner, "BUILDING_KIND_A008", "");
	public static final CheckboxField BUILDING_KIND_A009 = new CheckboxField(owner, "BUILDING_KIND_A009", "");
	public static final CheckboxField BUILDING_KIND_A012 = new CheckboxField(owner, "BUILDING_KIND_A012", "");
	public static final InputField DESIGNATION_A010 = new InputField(owner, "DESIGNATION_A010", "");
	public static final TextField AMOUNT_N007 = new TextField(owner, "AMOUNT_N007", "");
	public static final TextField AMOUNT_R1001 = new TextField(owner, "AMOUNT_R1001", "");
	public static final TextField AMOUNT_R1003 = new TextField(owner, "AMOUNT_R1003", "");
	public static final TextField AMOUNT_N011 = new TextField(owner, "AMOUNT_N011", "");
	public static final TextField AMOUNT_N012 = new TextField(owner, "AMOUNT_N012", "");
	public static final TextField AMOUNT_N013 = new TextField(owner, "AMOUNT_N013", "");
	public static final TextField AMOUNT_N014 = new TextField(owner, "AMOUNT_N014", "");
	/**
	 * COSTS_TABLE is the only TableField of this form. The invoice keys after it are built on the
	 * owner, not on the table.
	 */
	public static final TableField COSTS_TABLE = new TableField(owner, "COSTS_TABLE", "");
	public static final CheckboxField CHECK_STATE = new CheckboxField(owner, "CHECK_STATE", "");
	/**
	 * INVOICE_DATE is the only DateFieldKey here and is built with the same three arguments as the
	 * other keys.
	 */
	public static final DateFieldKey INVOICE_DATE = new DateFieldKey(owner, "INVOICE_DATE", "");
	public static final TextField IMPROVEMENT_COSTS = new TextField(owner, "IMPROVEMENT_COSTS", "");
	public static final TextField ENERGY_SAVING_COSTS = new TextField(owner, "ENERGY_SAVING_COSTS", "");
	public static final TextField MAINTENANCE_COSTS = new TextField(owner, "MAINTENANCE_COSTS", "");
	public static final InputField DESCRIPTION = new InputField(owner, "DESCRIPTION", "");
	public static final TextField TOTAL_COSTS = new TextField(owner, "TOTAL_COSTS", "");
	public static final InputField COMPANY = new InputField(owner, "COMPANY", "");
	public static final TextField OWNERSHIP_SHARE = new TextField(owner, "OWNERSHIP_SHARE", "");
	public static final TextField ACQUISITION_YEAR = new TextField(owner, "ACQUISITION_YEAR", "");
	public static final TextField RENTAL_INCOME = new TextField(owner, "RENTAL_INCOME", "");
	public static final TextField DEBT_INTEREST = new TextField(owner, "DEBT_INTEREST", "");
	public static final TextField MAINTENANCE_FLAT_RATE = new TextField(owner, "MAINTENANCE_FLAT_RATE", "");
	public static final TextField MAINTENANCE_EFFECTIVE = new TextField(owner, "MAINTENANCE_EFFECTIVE", "");
	public static final TextField NET_YIELD = new TextField(owner, "NET_YIELD", "");
	public static final InputField REMARKS = new InputField(owner, "REMARKS", "");
	public static final TextField INVOICE_AMOUNT = new TextField(owner, "INVOICE_AMOUNT", "");
	/**
	 * New keys can go anywhere after the owner constant. Their position only decides when each is
	 * created during class initialization.
	 */
	public static final InputField BARCODE_FIRST = new InputField(owner, "BARCODE_FIRST", "");
	public static final InputField BARCODE_SECOND = new InputField(owner, "BARCODE_SECOND", "");
	public static final InputField BARCODE_THIRD = new InputField(owner, "BARCODE_THIRD", "");
}
