/*
 * Declares the field keys of form "BA" as constants, all hung under one owner element that is
 * itself attached to RootSection.root under the name "BA". Every key is built with that owner, a
 * name string identical to its Java field name and an empty third argument, so a field can be
 * reached either by its constant or by that name. The private constructor leaves owner as the only
 * instance, and the class serves only as a holder of these text, table, input and date keys.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.DateFieldKey;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * Field definitions of the form "BA" (annex 2: job expenses, insurance, pension and debts).
 */
public final class TaxKeys extends FormElement {

	/**
	 * Private, so the static owner below is the sole TaxKeys object.
	 */
	private TaxKeys(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final TaxKeys owner = new TaxKeys(RootSection.root, "BA");

	/**
	 * The p1 and p2 keys come in pairs with identical suffixes, here and for the job expenses
	 * below, each pair of one key type.
	 */
	public static final TextField p1ContributionsPillar2 = new TextField(owner, "p1ContributionsPillar2", "");
	public static final TextField p1ContributionsPillar3A = new TextField(owner, "p1ContributionsPillar3A", "");
	public static final TextField p2ContributionsPillar2 = new TextField(owner, "p2ContributionsPillar2", "");
	public static final TextField p2ContributionsPillar3A = new TextField(owner, "p2ContributionsPillar3A", "");
	public static final TextField insuranceDeductionTotal = new TextField(owner, "insuranceDeductionTotal", "");
	public static final TextField insuranceExpensesTotal = new TextField(owner, "insuranceExpensesTotal", "");
	public static final TextField p1JobExpenses = new TextField(owner, "p1JobExpenses", "");
	public static final TextField p2JobExpenses = new TextField(owner, "p2JobExpenses", "");
	public static final TextField PAGE_DEFAULTS = new TextField(owner, "PAGE_DEFAULTS", "");
	/**
	 * The ST_ keys, starting here, and the EG_ keys, starting at EG_TRAVEL_DEDUCTION, carry the
	 * same suffixes (deductions, totals, meals, canteen, travel, rent, contribution, domicile and
	 * workplace), and each ST_ key has an EG_ twin of the same key type.
	 */
	public static final TextField ST_TRAVEL_DEDUCTION = new TextField(owner, "ST_TRAVEL_DEDUCTION", "");
	public static final TextField ST_EXPENSES_SUBTOTAL = new TextField(owner, "ST_EXPENSES_SUBTOTAL", "");
	public static final TextField ST_EXPENSES_TOTAL = new TextField(owner, "ST_EXPENSES_TOTAL", "");
	public static final TextField ST_RENT_TOTAL = new TextField(owner, "ST_RENT_TOTAL", "");
	/**
	 * One of eight TableField keys; the others are the canteen, travel, debt and life-insurance
	 * tables.
	 */
	public static final TableField ST_MEALS_TABLE = new TableField(owner, "ST_MEALS_TABLE", "");
	public static final TextField ST_MEAL_MAX_DEDUCTION = new TextField(owner, "ST_MEAL_MAX_DEDUCTION", "");
	public static final TableField ST_CANTEEN_TABLE = new TableField(owner, "ST_CANTEEN_TABLE", "");
	public static final TextField ST_CANTEEN_MAX_DEDUCTION = new TextField(owner, "ST_CANTEEN_MAX_DEDUCTION", "");
	public static final TextField EG_TRAVEL_DEDUCTION = new TextField(owner, "EG_TRAVEL_DEDUCTION", "");
	public static final TextField EG_EXPENSES_SUBTOTAL = new TextField(owner, "EG_EXPENSES_SUBTOTAL", "");
	public static final TextField EG_EXPENSES_TOTAL = new TextField(owner, "EG_EXPENSES_TOTAL", "");
	public static final TextField EG_RENT_TOTAL = new TextField(owner, "EG_RENT_TOTAL", "");
	public static final TableField EG_MEALS_TABLE = new TableField(owner, "EG_MEALS_TABLE", "");
	public static final TextField EG_MEAL_MAX_DEDUCTION = new TextField(owner, "EG_MEAL_MAX_DEDUCTION", "");
	public static final TableField EG_CANTEEN_TABLE = new TableField(owner, "EG_CANTEEN_TABLE", "");
	public static final TextField EG_CANTEEN_MAX_DEDUCTION = new TextField(owner, "EG_CANTEEN_MAX_DEDUCTION", "");
	/**
	 * If this table's columns are given to a TravelCostCalculator, the vehicle key must be added
	 * as input before the kilometres key, because the calculator reads its first input column as
	 * the vehicle (1 car, 2 motorbike) and its second as kilometres a day.
	 */
	public static final TableField ST_TRAVEL_TABLE = new TableField(owner, "ST_TRAVEL_TABLE", "");
	public static final TextField ST_VEHICLE = new TextField(owner, "ST_VEHICLE", "");
	public static final TextField ST_KM_PER_DAY = new TextField(owner, "ST_KM_PER_DAY", "");
	public static final TextField ST_TRAVEL_DAYS = new TextField(owner, "ST_TRAVEL_DAYS", "");
	public static final TextField ST_TRAVEL_COST = new TextField(owner, "ST_TRAVEL_COST", "");
	public static final TextField ST_TRAVEL_TOTAL = new TextField(owner, "ST_TRAVEL_TOTAL", "");
	public static final TextField ST_MEAL_DAYS = new TextField(owner, "ST_MEAL_DAYS", "");
	/**
	 * The four flat-rate keys are the only ones built with the four-argument InputField
	 * constructor, passing true; every other InputField takes three arguments.
	 */
	public static final InputField ST_MEAL_FLAT_RATE = new InputField(owner, "ST_MEAL_FLAT_RATE", "", true);
	public static final TextField ST_CANTEEN_DAYS = new TextField(owner, "ST_CANTEEN_DAYS", "");
	public static final InputField ST_CANTEEN_FLAT_RATE = new InputField(owner, "ST_CANTEEN_FLAT_RATE", "", true);
	public static final TableField EG_TRAVEL_TABLE = new TableField(owner, "EG_TRAVEL_TABLE", "");
	public static final TextField EG_VEHICLE = new TextField(owner, "EG_VEHICLE", "");
	public static final TextField EG_KM_PER_DAY = new TextField(owner, "EG_KM_PER_DAY", "");
	public static final TextField EG_TRAVEL_DAYS = new TextField(owner, "EG_TRAVEL_DAYS", "");
	public static final TextField EG_TRAVEL_COST = new TextField(owner, "EG_TRAVEL_COST", "");
	public static final TextField EG_TRAVEL_TOTAL = new TextField(owner, "EG_TRAVEL_TOTAL", "");
	public static final TextField EG_MEAL_DAYS = new TextField(owner, "EG_MEAL_DAYS", "");
	public static final InputField EG_MEAL_FLAT_RATE = new InputField(owner, "EG_MEAL_FLAT_RATE", "", true);
	public static final TextField EG_CANTEEN_DAYS = new TextField(owner, "EG_CANTEEN_DAYS", "");
	public static final InputField EG_CANTEEN_FLAT_RATE = new InputField(owner, "EG_CANTEEN_FLAT_RATE", "", true);
	/**
	 * The debt keys are split: the table and category here, and interest, amount and creditor
	 * further down, so declaration order does not group them.
	 */
	public static final TableField DEBTS_TABLE = new TableField(owner, "DEBTS_TABLE", "");
	public static final TextField DEBT_CATEGORY = new TextField(owner, "DEBT_CATEGORY", "");
	public static final TextField ST_CONTRIBUTION = new TextField(owner, "ST_CONTRIBUTION", "");
	public static final TextField EG_CONTRIBUTION = new TextField(owner, "EG_CONTRIBUTION", "");
	/**
	 * The life-insurance keys are spread the same way: company and tax value here, policy and date
	 * near the end.
	 */
	public static final TableField LIFE_INSURANCE_TABLE = new TableField(owner, "LIFE_INSURANCE_TABLE", "");
	public static final InputField INSURANCE_COMPANY = new InputField(owner, "INSURANCE_COMPANY", "");
	public static final TextField INSURANCE_TAX_VALUE = new TextField(owner, "INSURANCE_TAX_VALUE", "");
	public static final InputField EG_DOMICILE = new InputField(owner, "EG_DOMICILE", "");
	public static final InputField EG_WORKPLACE = new InputField(owner, "EG_WORKPLACE", "");
	public static final TextField ST_MONTHLY_RENT = new TextField(owner, "ST_MONTHLY_RENT", "");
	public static final TextField ST_RENT_MONTHS = new TextField(owner, "ST_RENT_MONTHS", "");
	public static final TextField EG_MONTHLY_RENT = new TextField(owner, "EG_MONTHLY_RENT", "");
	public static final TextField EG_RENT_MONTHS = new TextField(owner, "EG_RENT_MONTHS", "");
	public static final TextField DEBT_INTEREST = new TextField(owner, "DEBT_INTEREST", "");
	public static final TextField DEBT_AMOUNT = new TextField(owner, "DEBT_AMOUNT", "");
	public static final InputField CREDITOR = new InputField(owner, "CREDITOR", "");
	public static final InputField ST_DOMICILE = new InputField(owner, "ST_DOMICILE", "");
	public static final InputField ST_WORKPLACE = new InputField(owner, "ST_WORKPLACE", "");
	/**
	 * The header keys mix types: the names and locality are input keys, while the tax number is a
	 * text key.
	 */
	public static final InputField HEADER_TAXPAYER_NAME = new InputField(owner, "HEADER_TAXPAYER_NAME", "");
	public static final InputField HEADER_SPOUSE_NAME = new InputField(owner, "HEADER_SPOUSE_NAME", "");
	public static final TextField HEADER_TAX_NUMBER = new TextField(owner, "HEADER_TAX_NUMBER", "");
	public static final InputField HEADER_LOCALITY = new InputField(owner, "HEADER_LOCALITY", "");
	/**
	 * Five page section keys follow, all plain text keys.
	 */
	public static final TextField PAGE_ONE_SECTION = new TextField(owner, "PAGE_ONE_SECTION", "");
	public static final TextField PAGE_TWO_SECTION = new TextField(owner, "PAGE_TWO_SECTION", "");
	public static final TextField PAGE_TWO_OTHER_SECTION = new TextField(owner, "PAGE_TWO_OTHER_SECTION", "");
	public static final TextField PAGE_TWO_EXTRA_SECTION = new TextField(owner, "PAGE_TWO_EXTRA_SECTION", "");
	public static final TextField PAGE_TWO_MAPPED_SECTION = new TextField(owner, "PAGE_TWO_MAPPED_SECTION", "");
	/**
	 * The BAL_ keys are declared out of numeric order (N004, N005, N003 and so on); each still
	 * takes its own field name as its key name.
	 */
	public static final TextField BAL_N004 = new TextField(owner, "BAL_N004", "");
	public static final TextField BAL_N005 = new TextField(owner, "BAL_N005", "");
	public static final TextField BAL_N003 = new TextField(owner, "BAL_N003", "");
	public static final TextField EXTENDED_MODE_FIELD = new TextField(owner, "EXTENDED_MODE_FIELD", "");
	public static final TextField BAL_A009 = new TextField(owner, "BAL_A009", "");
	public static final TextField BAL_N016 = new TextField(owner, "BAL_N016", "");
	public static final TextField BAL_N023 = new TextField(owner, "BAL_N023", "");
	public static final TextField BAL_N029 = new TextField(owner, "BAL_N029", "");
	public static final TextField BAL_N030 = new TextField(owner, "BAL_N030", "");
	public static final TextField BAL_N028 = new TextField(owner, "BAL_N028", "");
	public static final TextField BAL_A019 = new TextField(owner, "BAL_A019", "");
	public static final TextField BAL_N041 = new TextField(owner, "BAL_N041", "");
	public static final TextField BAL_N048 = new TextField(owner, "BAL_N048", "");
	public static final InputField INSURANCE_POLICY = new InputField(owner, "INSURANCE_POLICY", "");
	/**
	 * The only date key of the form, built with the same owner, name and empty third argument as
	 * the others.
	 */
	public static final DateFieldKey INSURANCE_DATE = new DateFieldKey(owner, "INSURANCE_DATE", "");
	public static final TextField INTEREST_SAVINGS = new TextField(owner, "INTEREST_SAVINGS", "");
	public static final TextField PENSION_MINIMUM = new TextField(owner, "PENSION_MINIMUM", "");
	public static final TextField PENSION_TOTAL = new TextField(owner, "PENSION_TOTAL", "");
	/**
	 * Numbered pairs 1 and 2 follow for the second pillar, the third pillar and the training
	 * costs, each pair of one key type.
	 */
	public static final TextField SECOND_PILLAR_1 = new TextField(owner, "SECOND_PILLAR_1", "");
	public static final TextField SECOND_PILLAR_2 = new TextField(owner, "SECOND_PILLAR_2", "");
	public static final TextField THIRD_PILLAR_1 = new TextField(owner, "THIRD_PILLAR_1", "");
	public static final TextField THIRD_PILLAR_2 = new TextField(owner, "THIRD_PILLAR_2", "");
	public static final TextField TRAINING_COSTS_1 = new TextField(owner, "TRAINING_COSTS_1", "");
	public static final TextField TRAINING_COSTS_2 = new TextField(owner, "TRAINING_COSTS_2", "");
	/**
	 * The TB_ and AB_ keys pair up on alimony advance and insurance benefits.
	 */
	public static final TextField TB_ALIMONY_ADVANCE = new TextField(owner, "TB_ALIMONY_ADVANCE", "");
	public static final TextField AB_ALIMONY_ADVANCE = new TextField(owner, "AB_ALIMONY_ADVANCE", "");
	public static final TextField TB_INSURANCE_BENEFITS = new TextField(owner, "TB_INSURANCE_BENEFITS", "");
	public static final TextField AB_INSURANCE_BENEFITS = new TextField(owner, "AB_INSURANCE_BENEFITS", "");
}
