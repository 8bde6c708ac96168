/*
 * Declares the EG_ED group's field keys as public constants under owner, the single FormFieldIds
 * instance, which is itself the group node under EgSection.eg. Each constant is built once at
 * class initialisation and named in lower camel case after the constant, e.g. EARNED_INCOME_AMOUNT
 * as "earnedIncomeAmount". Most cost kinds follow one pattern: an amount or annualise value, then
 * cantonal and federal values, each with a per-annum form. The cantonal ones are InputFields and
 * the federal ones TextFields.
 */
package unnamed;

/**
 * Field definitions of the personal data section of the gross-up form ("EG_ED",
 * PersonalDataSectionForm): the fields PersonalTaxFormMapper binds under /grossup/personal and
 * /personalData, and the tax year and the descriptions of the tax period, the taxable person's
 * number and the municipality.
 */
public final class FormFieldIds extends FormElement {

	/**
	 * Private and called only for owner, so owner is the class's single instance.
	 */
	private FormFieldIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/** Must stay above every field below: static fields are built in textual order. */
	private static final FormFieldIds owner = new FormFieldIds(EgSection.eg, "EG_ED");

	/**
	 * TAX_YEAR is a TextField, while the four descriptions below are InputFields.
	 */
	public static final TextField TAX_YEAR = new TextField(owner, "taxYear", "");
	/**
	 * The tax period's start and end appear twice: here as description InputFields, and at the end
	 * of the class as the DateFieldKeys TAX_PERIOD_START and TAX_PERIOD_END.
	 */
	public static final InputField TAX_PERIOD_START_DESC = new InputField(owner, "taxPeriodStartDesc", "");
	public static final InputField TAX_PERIOD_END_DESC = new InputField(owner, "taxPeriodEndDesc", "");
	public static final InputField TAXABLE_PERSON_NUMBER_DESC = new InputField(owner, "taxablePersonNumberDesc", "");
	public static final InputField MUNICIPALITY_DESC = new InputField(owner, "municipalityDesc", "");

	// ---- the fields PersonalTaxFormMapper binds, of the kind of their domain value

	public static final TextField EARNED_INCOME_AMOUNT = new TextField(owner, "earnedIncomeAmount", "");
	/**
	 * Earned income has the amount, its per-annum form, from and to dates as DateFieldKeys, and
	 * the Swiss work days. It has no cantonal or federal split.
	 */
	public static final TextField EARNED_INCOME_AMOUNT_PER_ANNUM = new TextField(owner, "earnedIncomeAmountPerAnnum", "");
	public static final DateFieldKey EARNED_INCOME_FROM = new DateFieldKey(owner, "earnedIncomeFrom", "");
	public static final TextField EARNED_INCOME_SWISS_WORK_DAYS = new TextField(owner, "earnedIncomeSwissWorkDays", "");
	public static final DateFieldKey EARNED_INCOME_TO = new DateFieldKey(owner, "earnedIncomeTo", "");
	/**
	 * The only TableField of the group.
	 */
	public static final TableField EXPAT_COSTS_COMMENTS = new TableField(owner, "expatCostsComments", "");
	/** The column of the comments table: one comment a row. */
	public static final InputField EXPAT_COSTS_COMMENT = new InputField(owner, "expatCostsComment", "");
	/**
	 * The only CheckboxField of the class.
	 */
	public static final CheckboxField EXPA_V_APPLICABLE = new CheckboxField(owner, "expaVApplicable", "");
	/**
	 * The effective variant has an amount and an amount per period. It has cantonal and federal
	 * values, each with a per-annum form, and a description the flat variant lacks.
	 */
	public static final TextField EXPA_V_EFFECTIVE_AMOUNT = new TextField(owner, "expaVEffectiveAmount", "");
	public static final TextField EXPA_V_EFFECTIVE_AMOUNT_PER_PERIOD = new TextField(owner, "expaVEffectiveAmountPerPeriod", "");
	public static final InputField EXPA_V_EFFECTIVE_CANTONAL = new InputField(owner, "expaVEffectiveCantonal", "");
	public static final InputField EXPA_V_EFFECTIVE_CANTONAL_PER_ANNUM = new InputField(owner, "expaVEffectiveCantonalPerAnnum", "");
	public static final InputField EXPA_V_EFFECTIVE_DESCRIPTION = new InputField(owner, "expaVEffectiveDescription", "");
	public static final TextField EXPA_V_EFFECTIVE_FEDERAL = new TextField(owner, "expaVEffectiveFederal", "");
	public static final TextField EXPA_V_EFFECTIVE_FEDERAL_PER_ANNUM = new TextField(owner, "expaVEffectiveFederalPerAnnum", "");
	/**
	 * The flat variant mirrors the effective one, with school costs in place of the description.
	 */
	public static final TextField EXPA_V_FLAT_AMOUNT = new TextField(owner, "expaVFlatAmount", "");
	public static final TextField EXPA_V_FLAT_AMOUNT_PER_PERIOD = new TextField(owner, "expaVFlatAmountPerPeriod", "");
	public static final InputField EXPA_V_FLAT_CANTONAL = new InputField(owner, "expaVFlatCantonal", "");
	public static final InputField EXPA_V_FLAT_CANTONAL_PER_ANNUM = new InputField(owner, "expaVFlatCantonalPerAnnum", "");
	public static final TextField EXPA_V_FLAT_FEDERAL = new TextField(owner, "expaVFlatFederal", "");
	public static final TextField EXPA_V_FLAT_FEDERAL_PER_ANNUM = new TextField(owner, "expaVFlatFederalPerAnnum", "");
	/**
	 * This flat school-costs value is a separate key from the SCHOOL_COSTS_ fields further down.
	 */
	public static final TextField EXPA_V_FLAT_SCHOOL_COSTS = new TextField(owner, "expaVFlatSchoolCosts", "");
	/**
	 * Home leave, language teaching, moving costs and school costs each have an amount, an
	 * annualise value, and the four cantonal and federal values.
	 */
	public static final TextField HOME_LEAVE_AMOUNT = new TextField(owner, "homeLeaveAmount", "");
	public static final TextField HOME_LEAVE_ANNUALISE = new TextField(owner, "homeLeaveAnnualise", "");
	public static final InputField HOME_LEAVE_CANTONAL = new InputField(owner, "homeLeaveCantonal", "");
	public static final InputField HOME_LEAVE_CANTONAL_PER_ANNUM = new InputField(owner, "homeLeaveCantonalPerAnnum", "");
	public static final TextField HOME_LEAVE_FEDERAL = new TextField(owner, "homeLeaveFederal", "");
	public static final TextField HOME_LEAVE_FEDERAL_PER_ANNUM = new TextField(owner, "homeLeaveFederalPerAnnum", "");
	/**
	 * Housing has no amount field. Besides annualise and the four cantonal and federal values, it
	 * adds deductible, rental income abroad and Swiss values.
	 */
	public static final TextField HOUSING_COSTS_ANNUALISE = new TextField(owner, "housingCostsAnnualise", "");
	public static final InputField HOUSING_COSTS_CANTONAL = new InputField(owner, "housingCostsCantonal", "");
	public static final InputField HOUSING_COSTS_CANTONAL_PER_ANNUM = new InputField(owner, "housingCostsCantonalPerAnnum", "");
	public static final TextField HOUSING_COSTS_DEDUCTIBLE = new TextField(owner, "housingCostsDeductible", "");
	public static final TextField HOUSING_COSTS_FEDERAL = new TextField(owner, "housingCostsFederal", "");
	public static final TextField HOUSING_COSTS_FEDERAL_PER_ANNUM = new TextField(owner, "housingCostsFederalPerAnnum", "");
	public static final TextField HOUSING_COSTS_RENTAL_INCOME_ABROAD = new TextField(owner, "housingCostsRentalIncomeAbroad", "");
	public static final TextField HOUSING_COSTS_SWISS = new TextField(owner, "housingCostsSwiss", "");
	/**
	 * Language teaching repeats the home-leave set of six fields.
	 */
	public static final TextField LANGUAGE_TEACHING_AMOUNT = new TextField(owner, "languageTeachingAmount", "");
	public static final TextField LANGUAGE_TEACHING_ANNUALISE = new TextField(owner, "languageTeachingAnnualise", "");
	public static final InputField LANGUAGE_TEACHING_CANTONAL = new InputField(owner, "languageTeachingCantonal", "");
	public static final InputField LANGUAGE_TEACHING_CANTONAL_PER_ANNUM = new InputField(owner, "languageTeachingCantonalPerAnnum", "");
	public static final TextField LANGUAGE_TEACHING_FEDERAL = new TextField(owner, "languageTeachingFederal", "");
	public static final TextField LANGUAGE_TEACHING_FEDERAL_PER_ANNUM = new TextField(owner, "languageTeachingFederalPerAnnum", "");
	/**
	 * Moving costs repeat the same six fields.
	 */
	public static final TextField MOVING_COSTS_AMOUNT = new TextField(owner, "movingCostsAmount", "");
	public static final TextField MOVING_COSTS_ANNUALISE = new TextField(owner, "movingCostsAnnualise", "");
	public static final InputField MOVING_COSTS_CANTONAL = new InputField(owner, "movingCostsCantonal", "");
	public static final InputField MOVING_COSTS_CANTONAL_PER_ANNUM = new InputField(owner, "movingCostsCantonalPerAnnum", "");
	public static final TextField MOVING_COSTS_FEDERAL = new TextField(owner, "movingCostsFederal", "");
	public static final TextField MOVING_COSTS_FEDERAL_PER_ANNUM = new TextField(owner, "movingCostsFederalPerAnnum", "");
	/**
	 * School costs close the repeated six-field sets.
	 */
	public static final TextField SCHOOL_COSTS_AMOUNT = new TextField(owner, "schoolCostsAmount", "");
	public static final TextField SCHOOL_COSTS_ANNUALISE = new TextField(owner, "schoolCostsAnnualise", "");
	public static final InputField SCHOOL_COSTS_CANTONAL = new InputField(owner, "schoolCostsCantonal", "");
	public static final InputField SCHOOL_COSTS_CANTONAL_PER_ANNUM = new InputField(owner, "schoolCostsCantonalPerAnnum", "");
	public static final TextField SCHOOL_COSTS_FEDERAL = new TextField(owner, "schoolCostsFederal", "");
	public static final TextField SCHOOL_COSTS_FEDERAL_PER_ANNUM = new TextField(owner, "schoolCostsFederalPerAnnum", "");
	/**
	 * Subtotal and total have only the cantonal and federal values with their per-annum forms:
	 * cantonal as InputField, federal as TextField.
	 */
	public static final InputField SUBTOTAL_CANTONAL = new InputField(owner, "subtotalCantonal", "");
	public static final InputField SUBTOTAL_CANTONAL_PER_ANNUM = new InputField(owner, "subtotalCantonalPerAnnum", "");
	public static final TextField SUBTOTAL_FEDERAL = new TextField(owner, "subtotalFederal", "");
	public static final TextField SUBTOTAL_FEDERAL_PER_ANNUM = new TextField(owner, "subtotalFederalPerAnnum", "");
	public static final InputField TOTAL_CANTONAL = new InputField(owner, "totalCantonal", "");
	public static final InputField TOTAL_CANTONAL_PER_ANNUM = new InputField(owner, "totalCantonalPerAnnum", "");
	public static final TextField TOTAL_FEDERAL = new TextField(owner, "totalFederal", "");
	public static final TextField TOTAL_FEDERAL_PER_ANNUM = new TextField(owner, "totalFederalPerAnnum", "");
	/**
	 * Address, identification, module code and tax municipality city are plain InputFields.
	 */
	public static final InputField FULL_ADDRESS = new InputField(owner, "fullAddress", "");
	public static final InputField IDENTIFICATION = new InputField(owner, "identification", "");
	public static final InputField MODULE_CODE = new InputField(owner, "moduleCode", "");
	public static final InputField TAX_MUNICIPALITY_CITY = new InputField(owner, "taxMunicipalityCity", "");
	/**
	 * DateFieldKeys like the earned-income dates; their descriptions are the InputFields near the
	 * top of the class.
	 */
	public static final DateFieldKey TAX_PERIOD_END = new DateFieldKey(owner, "taxPeriodEnd", "");
	public static final DateFieldKey TAX_PERIOD_START = new DateFieldKey(owner, "taxPeriodStart", "");
}
