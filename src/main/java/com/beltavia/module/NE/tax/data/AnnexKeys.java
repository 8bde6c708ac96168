/*
 * Declares the keys of one form as constants. Class initialization first builds the single owner
 * element, named "A5H" and placed under RootSection.root. It then builds one key per form value,
 * each constructed with that owner as its first argument and with a camel-case name string equal
 * to its identifier. Several names also occur in other forms' key classes, but every constant here
 * is a new object built on this owner. The class holds no other state and has no methods beyond
 * its constructor.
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
 * Field definitions of the form "A5H" (a private building in another canton).
 */
public final class AnnexKeys extends FormElement {

	/**
	 * Private, so the owner constant is the only instance; parent and name are passed unchanged to
	 * FormElement.
	 */
	private AnnexKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final AnnexKeys owner = new AnnexKeys(RootSection.root, "A5H");

	/**
	 * higherFlatRate and lowerFlatRate are two independent CheckboxFields, and no choice between
	 * them is expressed here.
	 */
	public static final CheckboxField higherFlatRate = new CheckboxField(owner, "higherFlatRate", "");
	public static final CheckboxField lowerFlatRate = new CheckboxField(owner, "lowerFlatRate", "");
	public static final TextField grossRent = new TextField(owner, "grossRent", "");
	public static final TextField actualCosts = new TextField(owner, "actualCosts", "");
	public static final TextField flatDeduction = new TextField(owner, "flatDeduction", "");
	public static final TextField actualDeduction = new TextField(owner, "actualDeduction", "");
	public static final TextField taxableWealth = new TextField(owner, "taxableWealth", "");
	public static final TextField scaledAmount = new TextField(owner, "scaledAmount", "");
	public static final CheckboxField farm = new CheckboxField(owner, "farm", "");
	public static final CheckboxField underConstruction = new CheckboxField(owner, "underConstruction", "");
	/**
	 * parcelId and folioNumber are declared as CheckboxFields like the surrounding flags, and
	 * their strings match their identifiers.
	 */
	public static final CheckboxField parcelId = new CheckboxField(owner, "parcelId", "");
	public static final CheckboxField folioNumber = new CheckboxField(owner, "folioNumber", "");
	public static final TextField imputedRent = new TextField(owner, "imputedRent", "");
	public static final TextField maintenanceDeduction = new TextField(owner, "maintenanceDeduction", "");
	public static final TextField taxableValue = new TextField(owner, "taxableValue", "");
	public static final TextField otherIncome = new TextField(owner, "otherIncome", "");
	public static final TextField netIncome = new TextField(owner, "netIncome", "");
	public static final InputField location = new InputField(owner, "location", "");
	public static final CheckboxField otherCanton = new CheckboxField(owner, "otherCanton", "");
	public static final CheckboxField foreignCountry = new CheckboxField(owner, "foreignCountry", "");
	public static final TextField shareRate = new TextField(owner, "shareRate", "");
	/**
	 * These reference and address keys have the same names as those of form "KM". Because they are
	 * built on this form's owner, AnnexKeys.referenceNrPart1 and
	 * AnnexFourFieldIds.referenceNrPart1 are separate objects.
	 */
	public static final TextField referenceNrPart1 = new TextField(owner, "referenceNrPart1", "");
	public static final TextField referenceNrPart2 = new TextField(owner, "referenceNrPart2", "");
	public static final TextField referenceNrSuffix = new TextField(owner, "referenceNrSuffix", "");
	public static final InputField postalAddress = new InputField(owner, "postalAddress", "");
	public static final InputField title = new InputField(owner, "title", "");
	public static final CheckboxField defaultOffOption = new CheckboxField(owner, "defaultOffOption", "");
	public static final CheckboxField lockedOption = new CheckboxField(owner, "lockedOption", "");
	public static final InputField locationCode = new InputField(owner, "locationCode", "");
	public static final InputField community = new InputField(owner, "community", "");
	public static final InputField street = new InputField(owner, "street", "");
	public static final TextField assessedValue = new TextField(owner, "assessedValue", "");
	public static final TextField officialValue = new TextField(owner, "officialValue", "");
	public static final TextField repartitionShare = new TextField(owner, "repartitionShare", "");
	/**
	 * costGrid is the only TableField of this form. The cost and invoice keys after it are built
	 * on the owner, not on the grid.
	 */
	public static final TableField costGrid = new TableField(owner, "costGrid", "");
	public static final InputField company = new InputField(owner, "company", "");
	public static final TextField improvementCosts = new TextField(owner, "improvementCosts", "");
	public static final TextField energySavingCosts = new TextField(owner, "energySavingCosts", "");
	public static final TextField upkeepCosts = new TextField(owner, "upkeepCosts", "");
	public static final InputField description = new InputField(owner, "description", "");
	public static final InputField note = new InputField(owner, "note", "");
	/**
	 * invoiceDate is the only DateFieldKey here; its name string "invoiceDate" follows the same
	 * camel-case rule as the rest.
	 */
	public static final DateFieldKey invoiceDate = new DateFieldKey(owner, "invoiceDate", "");
	public static final TextField ownershipShare = new TextField(owner, "ownershipShare", "");
	public static final TextField coefficient = new TextField(owner, "coefficient", "");
	public static final TextField netValue = new TextField(owner, "netValue", "");
	public static final CheckboxField villa = new CheckboxField(owner, "villa", "");
	public static final CheckboxField condominium = new CheckboxField(owner, "condominium", "");
	public static final CheckboxField buildingRight = new CheckboxField(owner, "buildingRight", "");
	/**
	 * includedFlag is declared as a TextField, and its string is kept exactly as the identifier.
	 */
	public static final TextField includedFlag = new TextField(owner, "includedFlag", "");
	public static final CheckboxField registerNumber = new CheckboxField(owner, "registerNumber", "");
	public static final TextField rentIncome = new TextField(owner, "rentIncome", "");
	public static final TextField amount = new TextField(owner, "amount", "");
	/**
	 * The last keys of the form take the same constructor arguments as all the others. A new key
	 * may be appended here, since any position after the owner constant is valid.
	 */
	public static final InputField codeLine4 = new InputField(owner, "codeLine4", "");
	public static final InputField codeLine5 = new InputField(owner, "codeLine5", "");
	public static final InputField codeLine6 = new InputField(owner, "codeLine6", "");
	public static final InputField locationColumns = new InputField(owner, "locationColumns", "");
}
