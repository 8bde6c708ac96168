/*
 * Declares the keys of form A51EH as constants, each built with one private owner element under
 * the NE root. SchemaBindingBuilder names many of them in its business rows, and its namespace
 * lookup binds them for a page of this form. Only the owner must stay first, since it has to exist
 * before any key takes it as parent.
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
 * Field definitions of the form "A51EH" (a business building of the spouse in another canton).
 */
public final class SpousePropertyFields extends FormElement {

	/**
	 * Private, so the static owner below is the only instance and the parent of every key declared
	 * here.
	 */
	private SpousePropertyFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final SpousePropertyFields owner = new SpousePropertyFields(RootSection.root, "A51EH");

	/**
	 * No row of SchemaBindingBuilder names these two. Its exportedIncome and exportedWealth rows
	 * take valueN013 and valueN014 for this form.
	 */
	public static final TextField EXPORTED_INCOME = new TextField(owner, "EXPORTED_INCOME", "");
	public static final TextField EXPORTED_WEALTH = new TextField(owner, "EXPORTED_WEALTH", "");
	/**
	 * No binding row names the keys from here through sectionTitle, nor the inactive, cleared and
	 * read-only fields.
	 */
	public static final TextField referenceNrPart1 = new TextField(owner, "referenceNrPart1", "");
	public static final TextField referenceNrPart2 = new TextField(owner, "referenceNrPart2", "");
	public static final TextField referenceNrSuffix = new TextField(owner, "referenceNrSuffix", "");
	public static final InputField spouseName = new InputField(owner, "spouseName", "");
	public static final InputField sectionTitle = new InputField(owner, "sectionTitle", "");
	public static final TextField inactiveField = new TextField(owner, "inactiveField", "");
	public static final TextField clearedField = new TextField(owner, "clearedField", "");
	/**
	 * situationOption1 fills the swiss row of BUSINESS_VALUES, and situationOption2 fills the
	 * foreign row.
	 */
	public static final CheckboxField situationOption1 = new CheckboxField(owner, "situationOption1", "");
	public static final TextField readOnlyField = new TextField(owner, "readOnlyField", "");
	public static final CheckboxField situationOption2 = new CheckboxField(owner, "situationOption2", "");
	public static final InputField formTitle = new InputField(owner, "formTitle", "");
	/**
	 * situationLocation and situationCanton fill the location and canton rows, and commune and
	 * streetAndNumber fill commune and street.
	 */
	public static final InputField situationLocation = new InputField(owner, "situationLocation", "");
	public static final InputField situationCanton = new InputField(owner, "situationCanton", "");
	public static final InputField commune = new InputField(owner, "commune", "");
	public static final InputField streetAndNumber = new InputField(owner, "streetAndNumber", "");
	public static final TextField hiddenValue1 = new TextField(owner, "hiddenValue1", "");
	public static final TextField hiddenValue2 = new TextField(owner, "hiddenValue2", "");
	public static final TextField hiddenValue3 = new TextField(owner, "hiddenValue3", "");
	public static final TextField hiddenValue4 = new TextField(owner, "hiddenValue4", "");
	/**
	 * propertyType1 to propertyType5 fill kindA006, kindA007, kindA008, kindA009 and kindA012 in
	 * that order, so the suffix here is a position, not the A code.
	 */
	public static final CheckboxField propertyType1 = new CheckboxField(owner, "propertyType1", "");
	public static final CheckboxField propertyType2 = new CheckboxField(owner, "propertyType2", "");
	public static final CheckboxField propertyType3 = new CheckboxField(owner, "propertyType3", "");
	public static final CheckboxField propertyType4 = new CheckboxField(owner, "propertyType4", "");
	public static final CheckboxField propertyType5 = new CheckboxField(owner, "propertyType5", "");
	/**
	 * valueA010 fills designation. The value fields below fill taxValue, rentalValue, ownUseValue,
	 * incomeShare, wealthShare, exportedIncome and exportedWealth, one each and in that order.
	 */
	public static final InputField valueA010 = new InputField(owner, "valueA010", "");
	public static final TextField valueN007 = new TextField(owner, "valueN007", "");
	public static final TextField valueR1001 = new TextField(owner, "valueR1001", "");
	public static final TextField valueR1003 = new TextField(owner, "valueR1003", "");
	public static final TextField valueN011 = new TextField(owner, "valueN011", "");
	public static final TextField valueN012 = new TextField(owner, "valueN012", "");
	public static final TextField valueN013 = new TextField(owner, "valueN013", "");
	public static final TextField valueN014 = new TextField(owner, "valueN014", "");
	/**
	 * Key of the maintenance costs table, found through row 0 of BUSINESS_COSTS. The cost keys
	 * below become its columns.
	 */
	public static final TableField maintenanceTable = new TableField(owner, "maintenanceTable", "");
	public static final TextField periodField = new TextField(owner, "periodField", "");
	/**
	 * invoiceDate, the three cost kinds, costDetail1, costDetail2, contractor and costAmount
	 * become the invoiceDate, cost, description, remark, company and total columns. The column
	 * order follows BUSINESS_COSTS, not the order of the keys here.
	 */
	public static final DateFieldKey invoiceDate = new DateFieldKey(owner, "invoiceDate", "");
	public static final TextField improvementCosts = new TextField(owner, "improvementCosts", "");
	public static final TextField energySavingCosts = new TextField(owner, "energySavingCosts", "");
	public static final TextField maintenanceCosts = new TextField(owner, "maintenanceCosts", "");
	public static final InputField costDetail1 = new InputField(owner, "costDetail1", "");
	public static final InputField costDetail2 = new InputField(owner, "costDetail2", "");
	public static final InputField contractor = new InputField(owner, "contractor", "");
	/**
	 * No binding row names the detail values, the period field or the three barcode fields.
	 */
	public static final TextField detailValue1 = new TextField(owner, "detailValue1", "");
	public static final TextField detailValue2 = new TextField(owner, "detailValue2", "");
	public static final TextField detailValue3 = new TextField(owner, "detailValue3", "");
	public static final TextField detailValue4 = new TextField(owner, "detailValue4", "");
	public static final TextField detailValue5 = new TextField(owner, "detailValue5", "");
	public static final TextField detailValue6 = new TextField(owner, "detailValue6", "");
	public static final TextField detailValue7 = new TextField(owner, "detailValue7", "");
	public static final TextField costAmount = new TextField(owner, "costAmount", "");
	public static final InputField barcode1 = new InputField(owner, "barcode1", "");
	public static final InputField barcode2 = new InputField(owner, "barcode2", "");
	public static final InputField barcode3 = new InputField(owner, "barcode3", "");
}
