/*
 * Declares every field key of form WH as a static constant whose parent is one private owner
 * element under RootSection.root. No other instance is ever built. The keys come in five kinds:
 * TableField, InputField, TextField, CheckboxField and DateFieldKey. Each key passes its own
 * identifier as its name, so the key names mix upper-case and camelCase spelling just as the
 * identifiers do. Nothing here links one key to another: a table and the keys shown in its rows
 * are joined where they are bound, as ChildrenFormBindings does with bindTable.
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
 * Field definitions of the form "WH" (securities and deductions).
 */
public final class FormFields extends FormElement {

	/**
	 * Private, so owner stays the sole instance and the single parent that every key of WH shares.
	 */
	private FormFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final FormFields owner = new FormFields(RootSection.root, "WH");

	/**
	 * The first table key. A TableField only names the table; which keys fill its rows is decided
	 * where it is bound, not by the keys declared after it.
	 */
	public static final TableField SECURITIES = new TableField(owner, "SECURITIES", "");
	public static final InputField SECURITY_COLUMN_1 = new InputField(owner, "SECURITY_COLUMN_1", "");
	public static final TextField SECURITY_COLUMN_2 = new TextField(owner, "SECURITY_COLUMN_2", "");
	public static final TextField SECURITY_COLUMN_3 = new TextField(owner, "SECURITY_COLUMN_3", "");
	public static final InputField SECURITY_COLUMN_5 = new InputField(owner, "SECURITY_COLUMN_5", "");
	/**
	 * The only DateFieldKey of this form; the keys around it are text, input or checkbox keys.
	 */
	public static final DateFieldKey SECURITY_DATE = new DateFieldKey(owner, "SECURITY_DATE", "");
	public static final TextField SECURITY_COLUMN_7 = new TextField(owner, "SECURITY_COLUMN_7", "");
	public static final TextField SECURITY_WITHHOLDING_YIELD = new TextField(owner, "SECURITY_WITHHOLDING_YIELD", "");
	public static final TextField SECURITY_INCOME = new TextField(owner, "SECURITY_INCOME", "");
	public static final TextField SECURITY_COLUMN_10 = new TextField(owner, "SECURITY_COLUMN_10", "");
	public static final TextField SECURITY_WEALTH = new TextField(owner, "SECURITY_WEALTH", "");
	public static final InputField SECURITY_LABEL = new InputField(owner, "SECURITY_LABEL", "");
	public static final TextField TOTAL_DEDUCTIONS = new TextField(owner, "TOTAL_DEDUCTIONS", "");
	/**
	 * LOTTERY_REVENUE and lotteryRevenue further down have different names, so they are two
	 * distinct keys, and nothing in this class ties their values together. The same holds for
	 * LOTTERY_WINNINGS_1, LOTTERY_WINNINGS_2 and lotteryGain.
	 */
	public static final TextField LOTTERY_REVENUE = new TextField(owner, "LOTTERY_REVENUE", "");
	public static final TableField QUALIFIED_PARTICIPATIONS = new TableField(owner, "QUALIFIED_PARTICIPATIONS", "");
	public static final InputField PARTICIPATION_VALUE = new InputField(owner, "PARTICIPATION_VALUE", "");
	public static final TextField PARTICIPATION_PERCENT = new TextField(owner, "PARTICIPATION_PERCENT", "");
	public static final TextField LINK_TARGET = new TextField(owner, "LINK_TARGET", "");
	public static final TextField EXPORT_SECTION_1 = new TextField(owner, "EXPORT_SECTION_1", "");
	public static final TextField OTHER_REVENUE = new TextField(owner, "OTHER_REVENUE", "");
	/**
	 * OPTION_5 comes before OPTION_1 to OPTION_4. Static order matters here only in that owner
	 * comes first, so the numbered keys need no particular order among themselves.
	 */
	public static final CheckboxField OPTION_5 = new CheckboxField(owner, "OPTION_5", "");
	public static final InputField ASSET_MANAGEMENT_COST_TYPE = new InputField(owner, "ASSET_MANAGEMENT_COST_TYPE", "");
	/**
	 * From here most identifiers are camelCase, and each key name copies that spelling exactly. As
	 * a result, the names under WH follow no single style.
	 */
	public static final TextField charityDonations = new TextField(owner, "charityDonations", "");
	public static final TextField politicalDonations = new TextField(owner, "politicalDonations", "");
	public static final TextField assetManagementAmount = new TextField(owner, "assetManagementAmount", "");
	public static final TextField assetManagementExpenses = new TextField(owner, "assetManagementExpenses", "");
	public static final InputField expenseDescription = new InputField(owner, "expenseDescription", "");
	public static final TextField expenseAmount = new TextField(owner, "expenseAmount", "");
	public static final TextField lotteryRevenue = new TextField(owner, "lotteryRevenue", "");
	public static final TextField deductionPartialTaxationQualifiedPrivate = new TextField(owner, "deductionPartialTaxationQualifiedPrivate", "");
	public static final TextField grossRevenueQualifiedPrivate = new TextField(owner, "grossRevenueQualifiedPrivate", "");
	public static final InputField netRevenueLotteryCantonal = new InputField(owner, "netRevenueLotteryCantonal", "");
	public static final TextField regularSecurities = new TextField(owner, "regularSecurities", "");
	public static final TextField faceValueQuantity = new TextField(owner, "faceValueQuantity", "");
	public static final TextField business = new TextField(owner, "business", "");
	public static final TextField lotteryGain = new TextField(owner, "lotteryGain", "");
	public static final TextField securitiesNumber = new TextField(owner, "securitiesNumber", "");
	public static final InputField detailedDescription = new InputField(owner, "detailedDescription", "");
	public static final TextField addition = new TextField(owner, "addition", "");
	public static final TextField divestiture = new TextField(owner, "divestiture", "");
	public static final TextField revenuePerUnit = new TextField(owner, "revenuePerUnit", "");
	public static final TextField grossRevenueA = new TextField(owner, "grossRevenueA", "");
	public static final TextField grossRevenueB = new TextField(owner, "grossRevenueB", "");
	public static final TextField taxValuePerUnit = new TextField(owner, "taxValuePerUnit", "");
	public static final TextField qualifiedInput = new TextField(owner, "qualifiedInput", "");
	public static final TextField taxValueEndOfYear = new TextField(owner, "taxValueEndOfYear", "");
	public static final TextField unboundColumn = new TextField(owner, "unboundColumn", "");
	public static final TextField unboundLastColumn = new TextField(owner, "unboundLastColumn", "");
	public static final TextField grossRevenueBusiness = new TextField(owner, "grossRevenueBusiness", "");
	public static final TextField taxValueEndOfYearBusiness = new TextField(owner, "taxValueEndOfYearBusiness", "");
	public static final TextField withholdingTax = new TextField(owner, "withholdingTax", "");
	public static final TextField withholdingTaxPrevYear = new TextField(owner, "withholdingTaxPrevYear", "");
	/**
	 * DEDUCTIONS and ASSET_MANAGEMENT_COSTS are two more tables. DEDUCTION_LABEL, DEDUCTION_AMOUNT
	 * and ASSET_MANAGEMENT_COST_AMOUNT follow them, but nothing here makes them their columns.
	 */
	public static final TableField DEDUCTIONS = new TableField(owner, "DEDUCTIONS", "");
	public static final TableField ASSET_MANAGEMENT_COSTS = new TableField(owner, "ASSET_MANAGEMENT_COSTS", "");
	public static final InputField DEDUCTION_LABEL = new InputField(owner, "DEDUCTION_LABEL", "");
	public static final TextField DEDUCTION_AMOUNT = new TextField(owner, "DEDUCTION_AMOUNT", "");
	public static final TextField ASSET_MANAGEMENT_COST_AMOUNT = new TextField(owner, "ASSET_MANAGEMENT_COST_AMOUNT", "");
	public static final TextField FLAT_DEDUCTION = new TextField(owner, "FLAT_DEDUCTION", "");
	public static final InputField PARTICIPATION_DESIGNATION = new InputField(owner, "PARTICIPATION_DESIGNATION", "");
	public static final TextField LOTTERY_WINNINGS_1 = new TextField(owner, "LOTTERY_WINNINGS_1", "");
	public static final TextField LOTTERY_WINNINGS_2 = new TextField(owner, "LOTTERY_WINNINGS_2", "");
	public static final TextField SECURITIES_INCOME_REDUCTION = new TextField(owner, "SECURITIES_INCOME_REDUCTION", "");
	public static final TextField QUALIFIED_PARTICIPATION_INCOME = new TextField(owner, "QUALIFIED_PARTICIPATION_INCOME", "");
	/**
	 * OPTION_VALUE_1 and OPTION_VALUE_2 belong to WH; DocumentFields declares a separate
	 * OPTION_VALUE key under D1.
	 */
	public static final CheckboxField OPTION_VALUE_1 = new CheckboxField(owner, "OPTION_VALUE_1", "");
	public static final CheckboxField OPTION_VALUE_2 = new CheckboxField(owner, "OPTION_VALUE_2", "");
	/**
	 * Same name as DocumentFields.CONVERTED_REFERENCE, but its owner is WH rather than D1, so the
	 * two are separate keys. Pick the constant by its class, not by the name string.
	 */
	public static final TableField CONVERTED_REFERENCE = new TableField(owner, "CONVERTED_REFERENCE", "");
	/**
	 * The reference is split into two parts and a suffix, like referenceNrPart1, referenceNrPart2
	 * and referenceNrSuffix of form KK. Here, however, they are input keys of WH, not text keys of
	 * KK.
	 */
	public static final InputField REFERENCE_PART1 = new InputField(owner, "REFERENCE_PART1", "");
	public static final InputField REFERENCE_PART2 = new InputField(owner, "REFERENCE_PART2", "");
	public static final InputField REFERENCE_SUFFIX = new InputField(owner, "REFERENCE_SUFFIX", "");
	public static final InputField ADDRESS_PRIMARY = new InputField(owner, "ADDRESS_PRIMARY", "");
	/**
	 * LINK_SOURCE here and LINK_TARGET above are plain text keys; no code in this class relates
	 * them.
	 */
	public static final TextField LINK_SOURCE = new TextField(owner, "LINK_SOURCE", "");
	public static final InputField ADDRESS_SECONDARY = new InputField(owner, "ADDRESS_SECONDARY", "");
	public static final TextField EXPORT_SECTION_2 = new TextField(owner, "EXPORT_SECTION_2", "");
	public static final TextField EXPORT_SECTION_3 = new TextField(owner, "EXPORT_SECTION_3", "");
	public static final CheckboxField OPTION_6 = new CheckboxField(owner, "OPTION_6", "");
	public static final CheckboxField OPTION_7 = new CheckboxField(owner, "OPTION_7", "");
	/**
	 * The PAGE1_ and PAGE2_ prefixes are only part of the names; these keys still hang under the
	 * same WH owner as all the others.
	 */
	public static final TextField PAGE1_A005 = new TextField(owner, "PAGE1_A005", "");
	public static final TextField PAGE1_A006 = new TextField(owner, "PAGE1_A006", "");
	public static final TextField SECURITY_EXTRA_1 = new TextField(owner, "SECURITY_EXTRA_1", "");
	public static final InputField SECURITY_EXTRA_2 = new InputField(owner, "SECURITY_EXTRA_2", "");
	public static final TextField PAGE2_N194 = new TextField(owner, "PAGE2_N194", "");
	public static final CheckboxField PAGE1_OPTION_1 = new CheckboxField(owner, "PAGE1_OPTION_1", "");
	public static final CheckboxField PAGE1_OPTION_2 = new CheckboxField(owner, "PAGE1_OPTION_2", "");
	public static final TextField PAGE1_ENTRY_1 = new TextField(owner, "PAGE1_ENTRY_1", "");
	public static final TextField PAGE1_ENTRY_2 = new TextField(owner, "PAGE1_ENTRY_2", "");
	public static final TextField PAGE1_ENTRY_3 = new TextField(owner, "PAGE1_ENTRY_3", "");
	public static final TextField PAGE1_ENTRY_4 = new TextField(owner, "PAGE1_ENTRY_4", "");
	public static final TextField PARTICIPATION_GROSS_YIELD = new TextField(owner, "PARTICIPATION_GROSS_YIELD", "");
	/**
	 * STATUS and OPTION_1 to OPTION_4 are checkbox keys like OPTION_5 to OPTION_7, OPTION_VALUE_1,
	 * OPTION_VALUE_2, PAGE1_OPTION_1 and PAGE1_OPTION_2.
	 */
	public static final CheckboxField STATUS = new CheckboxField(owner, "STATUS", "");
	public static final CheckboxField OPTION_1 = new CheckboxField(owner, "OPTION_1", "");
	public static final CheckboxField OPTION_2 = new CheckboxField(owner, "OPTION_2", "");
	public static final CheckboxField OPTION_3 = new CheckboxField(owner, "OPTION_3", "");
	public static final CheckboxField OPTION_4 = new CheckboxField(owner, "OPTION_4", "");
	/**
	 * Lower-case like the camelCase keys; its name string is exactly number.
	 */
	public static final TextField number = new TextField(owner, "number", "");
	/**
	 * The last two keys are text keys whose names carry the ANNEX_ prefix; they add nothing beyond
	 * a name under WH.
	 */
	public static final TextField ANNEX_AZ = new TextField(owner, "ANNEX_AZ", "");
	public static final TextField ANNEX_AA = new TextField(owner, "ANNEX_AA", "");
}
