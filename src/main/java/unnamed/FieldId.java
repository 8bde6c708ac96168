/*
 * Declares, as static constants, the fields of one form group. A single private root element named
 * "EG_SB2" sits under EgSection.eg, and tables, label fields, text inputs and numeric text fields
 * are each created with that root as parent. The constants are built once, when the class is first
 * initialised, in the order they are written, so each field finds the root already made. The class
 * is final and its constructor private, so it only holds these shared field objects, which other
 * code reaches through the public constants.
 */
package unnamed;

/**
 * The fields of the cantonal tax page (group "EG_SB2", CantonalTaxPage) under the names its binding
 * builder (CantonalTaxFieldBuilder, /taxcalc2/cantonal, /personalData and /children) and the page's own
 * converters use.
 */
public final class FieldId extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final FieldId sb2Root = new FieldId(EgSection.eg, "EG_SB2");

	/**
	 * Private, so the root is the only FieldId ever built; the public fields are of other element
	 * types and only take the root as their parent.
	 */
	private FieldId(FormContainer parent, String name) {
		super(parent, name);
	}

	// ---- the tax tables of the calculation, one row an element of the domain array; their columns follow each table
	public static final TableField CANTONAL_TAX = new TableField(sb2Root, "Tb_CantonalTax", "");
	/**
	 * Prefix and Java type match throughout: Tb_ names are TableField, Lb_ are LabelField, Tx_ are
	 * InputField and Nr_ are TextField. The constant name is the element name without its prefix,
	 * split into words in upper case, so "Tb_TaxPaymentAddOrDeduct" becomes
	 * TAX_PAYMENT_ADD_OR_DEDUCT.
	 */
	public static final TableField FEDERAL_TAX = new TableField(sb2Root, "Tb_FederalTax", "");
	public static final TableField MUNICIPAL_TAX = new TableField(sb2Root, "Tb_MunicipalTax", "");
	public static final TableField SIMPLE_TAX = new TableField(sb2Root, "Tb_SimpleTax", "");
	public static final TableField TAX_PAYMENT_ADD_OR_DEDUCT = new TableField(sb2Root, "Tb_TaxPaymentAddOrDeduct", "");

	// ---- texts the page builds from the bundles and the calculation (label fields)
	public static final LabelField ASSET_TABLE = new LabelField(sb2Root, "Lb_AssetTable", "");
	/**
	 * Within each group the constants are in ASCII order of their names; because 'A' sorts before
	 * '_', TAXABLE_EXTERNAL_ASSET comes before TAX_CANTONAL.
	 */
	public static final LabelField CHILD_RELIGION_CAPTION = new LabelField(sb2Root, "Lb_ChildReligionCaption", "");
	public static final LabelField CHILD_RELIGION_COUNT = new LabelField(sb2Root, "Lb_ChildReligionCount", "");
	public static final LabelField DAYS = new LabelField(sb2Root, "Lb_Days", "");
	public static final LabelField DETAIL_SECTION = new LabelField(sb2Root, "Lb_DetailSection", "");
	public static final LabelField HEADER_CANTON = new LabelField(sb2Root, "Lb_HeaderCanton", "");
	public static final LabelField HEADER_TITLE = new LabelField(sb2Root, "Lb_HeaderTitle", "");
	public static final LabelField INCOME_TABLE = new LabelField(sb2Root, "Lb_IncomeTable", "");
	public static final LabelField INFO = new LabelField(sb2Root, "Lb_Info", "");
	public static final LabelField INFO_CAPTION = new LabelField(sb2Root, "Lb_InfoCaption", "");
	public static final LabelField MESSAGES = new LabelField(sb2Root, "Lb_Messages", "");
	public static final LabelField RATE_PERCENT = new LabelField(sb2Root, "Lb_RatePercent", "");
	public static final LabelField RATE_PERCENT_PRECISE = new LabelField(sb2Root, "Lb_RatePercentPrecise", "");
	public static final LabelField RELIGION_P1_CAPTION = new LabelField(sb2Root, "Lb_ReligionP1Caption", "");
	public static final LabelField RELIGION_P2_CAPTION = new LabelField(sb2Root, "Lb_ReligionP2Caption", "");
	public static final LabelField TAXABLE_EXTERNAL_ASSET = new LabelField(sb2Root, "Lb_TaxableExternalAsset", "");
	public static final LabelField TAXABLE_EXTERNAL_INCOME = new LabelField(sb2Root, "Lb_TaxableExternalIncome", "");
	public static final LabelField TAXABLE_LOCAL_ASSET = new LabelField(sb2Root, "Lb_TaxableLocalAsset", "");
	public static final LabelField TAXABLE_LOCAL_INCOME = new LabelField(sb2Root, "Lb_TaxableLocalIncome", "");
	public static final LabelField TAX_CANTONAL = new LabelField(sb2Root, "Lb_TaxCantonal", "");
	public static final LabelField TAX_CHURCH = new LabelField(sb2Root, "Lb_TaxChurch", "");
	public static final LabelField TAX_DUE_BRUTTO = new LabelField(sb2Root, "Lb_TaxDueBrutto", "");
	public static final LabelField TAX_FREEDOM_DAYS = new LabelField(sb2Root, "Lb_TaxFreedomDays", "");
	public static final LabelField TAX_MUNICIPAL = new LabelField(sb2Root, "Lb_TaxMunicipal", "");
	public static final LabelField TAX_SUMMARY = new LabelField(sb2Root, "Lb_TaxSummary", "");
	public static final LabelField TAX_TOTAL_MUNICIPAL = new LabelField(sb2Root, "Lb_TaxTotalMunicipal", "");

	// ---- text values
	public static final InputField ADDITIONAL_INFO_DESCRIPTION = new InputField(sb2Root, "Tx_AdditionalInfoDescription", "");
	/**
	 * CANTON is followed later by CANTON_2 to CANTON_4. Their element names have no underscore
	 * before the digit ("Tx_Canton2"), while the constant names do.
	 */
	public static final InputField CANTON = new InputField(sb2Root, "Tx_Canton", "");
	public static final InputField CANTONAL_ASSET_TAX_TOTAL = new InputField(sb2Root, "Tx_CantonalAssetTaxTotal", "");
	public static final InputField CANTONAL_INCOME_TAX_TOTAL = new InputField(sb2Root, "Tx_CantonalIncomeTaxTotal", "");
	public static final InputField CANTONAL_TAX_TOTAL = new InputField(sb2Root, "Tx_CantonalTaxTotal", "");
	public static final InputField CANTONAL_TAX_TYPE = new InputField(sb2Root, "Tx_CantonalTaxType", "");
	public static final InputField CANTON_2 = new InputField(sb2Root, "Tx_Canton2", "");
	public static final InputField CANTON_3 = new InputField(sb2Root, "Tx_Canton3", "");
	public static final InputField CANTON_4 = new InputField(sb2Root, "Tx_Canton4", "");
	public static final InputField FEDERAL_TAX_TYPE = new InputField(sb2Root, "Tx_FederalTaxType", "");
	public static final InputField FULL_NAMES = new InputField(sb2Root, "Tx_FullNames", "");
	public static final InputField IDENTIFICATION = new InputField(sb2Root, "Tx_Identification", "");
	public static final InputField MAIN_DOMICILE_FIXED_TAX_ALLOCATION_RATE = new InputField(sb2Root, "Tx_MainDomicileFixedTaxAllocationRate", "");
	public static final InputField MODULE_CODE = new InputField(sb2Root, "Tx_ModuleCode", "");
	/**
	 * Detail types exist for indexes 1 to 3, while the numeric detail amounts below run from 0 to
	 * 3, so detail 0 has amounts but no type field in this class.
	 */
	public static final InputField MUNICIPAL_TAX_DETAIL_1_TYPE = new InputField(sb2Root, "Tx_MunicipalTaxDetail1Type", "");
	public static final InputField MUNICIPAL_TAX_DETAIL_2_TYPE = new InputField(sb2Root, "Tx_MunicipalTaxDetail2Type", "");
	public static final InputField MUNICIPAL_TAX_DETAIL_3_TYPE = new InputField(sb2Root, "Tx_MunicipalTaxDetail3Type", "");
	public static final InputField MUNICIPAL_TAX_NAME = new InputField(sb2Root, "Tx_MunicipalTaxName", "");
	public static final InputField MUNICIPAL_TAX_ZIP_AND_CITY = new InputField(sb2Root, "Tx_MunicipalTaxZipAndCity", "");
	public static final InputField NET_CANTONAL_TAX_TOTAL = new InputField(sb2Root, "Tx_NetCantonalTaxTotal", "");
	public static final InputField RELIGION_P1 = new InputField(sb2Root, "Tx_ReligionP1", "");
	public static final InputField RELIGION_P2 = new InputField(sb2Root, "Tx_ReligionP2", "");
	public static final InputField SIMPLE_TAX_TYPE = new InputField(sb2Root, "Tx_SimpleTaxType", "");
	public static final InputField TARIFF_CANTONAL = new InputField(sb2Root, "Tx_TariffCantonal", "");
	public static final InputField TARIFF_FEDERAL = new InputField(sb2Root, "Tx_TariffFederal", "");
	public static final InputField TAX_PAYMENT_ADD_OR_DEDUCT_CANTONAL = new InputField(sb2Root, "Tx_TaxPaymentAddOrDeductCantonal", "");
	public static final InputField TAX_PAYMENT_ADD_OR_DEDUCT_TYPE = new InputField(sb2Root, "Tx_TaxPaymentAddOrDeductType", "");
	public static final InputField ZIP_AND_CITY = new InputField(sb2Root, "Tx_ZipAndCity", "");

	// ---- amounts, rates, days and years
	public static final TextField ADDITIONAL_INFO_ASSET = new TextField(sb2Root, "Nr_AdditionalInfoAsset", "");
	/**
	 * Numeric values are TextField elements with the Nr_ prefix; only their Java type and prefix
	 * set them apart from the Tx_ texts above.
	 */
	public static final TextField ADDITIONAL_INFO_INCOME = new TextField(sb2Root, "Nr_AdditionalInfoIncome", "");
	public static final TextField AVERAGE_RATE_ASSET = new TextField(sb2Root, "Nr_AverageRateAsset", "");
	public static final TextField AVERAGE_RATE_INCOME = new TextField(sb2Root, "Nr_AverageRateIncome", "");
	public static final TextField CANTONAL_TAX_ASSET_TAX = new TextField(sb2Root, "Nr_CantonalTaxAssetTax", "");
	public static final TextField CANTONAL_TAX_INCOME_TAX = new TextField(sb2Root, "Nr_CantonalTaxIncomeTax", "");
	public static final TextField CANTONAL_TAX_RATES = new TextField(sb2Root, "Nr_CantonalTaxRates", "");
	public static final TextField CANTONAL_TAX_TAX = new TextField(sb2Root, "Nr_CantonalTaxTax", "");
	public static final TextField CHILD_COUNT_WITH_PARENTS_TAX_REDUCTION = new TextField(sb2Root, "Nr_ChildCountWithParentsTaxReduction", "");
	public static final TextField CHILD_RELIGION_COUNT_SUMMARY = new TextField(sb2Root, "Nr_ChildReligionCountSummary", "");
	public static final TextField DAYS_FOR_TAX = new TextField(sb2Root, "Nr_DaysForTax", "");
	public static final TextField DURATION = new TextField(sb2Root, "Nr_Duration", "");
	public static final TextField FEDERAL_TAX_DECLARED = new TextField(sb2Root, "Nr_FederalTaxDeclared", "");
	public static final TextField FEDERAL_TAX_DETERMINING = new TextField(sb2Root, "Nr_FederalTaxDetermining", "");
	/**
	 * The FEDERAL_TAX_* fields and the SIMPLE_TAX_* fields further down share the same seven
	 * endings: DECLARED, DETERMINING, RATE, TAX, TAXABLE_EXTERNAL, TAXABLE_LOCAL and TOTAL.
	 */
	public static final TextField FEDERAL_TAX_RATE = new TextField(sb2Root, "Nr_FederalTaxRate", "");
	public static final TextField FEDERAL_TAX_TAX = new TextField(sb2Root, "Nr_FederalTaxTax", "");
	public static final TextField FEDERAL_TAX_TAXABLE_EXTERNAL = new TextField(sb2Root, "Nr_FederalTaxTaxableExternal", "");
	public static final TextField FEDERAL_TAX_TAXABLE_LOCAL = new TextField(sb2Root, "Nr_FederalTaxTaxableLocal", "");
	public static final TextField FEDERAL_TAX_TOTAL = new TextField(sb2Root, "Nr_FederalTaxTotal", "");
	public static final TextField FEDERATION = new TextField(sb2Root, "Nr_Federation", "");
	public static final TextField FEDERATION_2 = new TextField(sb2Root, "Nr_Federation2", "");
	public static final TextField MUNICIPAL_ASSET_TAX_TOTAL = new TextField(sb2Root, "Nr_MunicipalAssetTaxTotal", "");
	public static final TextField MUNICIPAL_INCOME_TAX_TOTAL = new TextField(sb2Root, "Nr_MunicipalIncomeTaxTotal", "");
	public static final TextField MUNICIPAL_TAX_ASSET_TAX = new TextField(sb2Root, "Nr_MunicipalTaxAssetTax", "");
	public static final TextField MUNICIPAL_TAX_DAYS = new TextField(sb2Root, "Nr_MunicipalTaxDays", "");
	/**
	 * Each municipal detail index from 0 to 3 has the same four endings, ASSET_TAX, INCOME_TAX,
	 * RATES and TAX, which the CANTONAL_TAX_* amounts above also use.
	 */
	public static final TextField MUNICIPAL_TAX_DETAIL_0_ASSET_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail0AssetTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_0_INCOME_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail0IncomeTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_0_RATES = new TextField(sb2Root, "Nr_MunicipalTaxDetail0Rates", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_0_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail0Tax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_1_ASSET_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail1AssetTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_1_INCOME_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail1IncomeTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_1_RATES = new TextField(sb2Root, "Nr_MunicipalTaxDetail1Rates", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_1_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail1Tax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_2_ASSET_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail2AssetTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_2_INCOME_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail2IncomeTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_2_RATES = new TextField(sb2Root, "Nr_MunicipalTaxDetail2Rates", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_2_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail2Tax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_3_ASSET_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail3AssetTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_3_INCOME_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail3IncomeTax", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_3_RATES = new TextField(sb2Root, "Nr_MunicipalTaxDetail3Rates", "");
	public static final TextField MUNICIPAL_TAX_DETAIL_3_TAX = new TextField(sb2Root, "Nr_MunicipalTaxDetail3Tax", "");
	public static final TextField MUNICIPAL_TAX_INCOME_TAX = new TextField(sb2Root, "Nr_MunicipalTaxIncomeTax", "");
	/**
	 * The unindexed MUNICIPAL_TAX_* amounts have ASSET_TAX, INCOME_TAX and TAX like the details,
	 * plus DAYS, QUOTAS and TOTAL in place of RATES.
	 */
	public static final TextField MUNICIPAL_TAX_QUOTAS = new TextField(sb2Root, "Nr_MunicipalTaxQuotas", "");
	public static final TextField MUNICIPAL_TAX_TAX = new TextField(sb2Root, "Nr_MunicipalTaxTax", "");
	public static final TextField MUNICIPAL_TAX_TOTAL = new TextField(sb2Root, "Nr_MunicipalTaxTotal", "");
	public static final TextField NET_FEDERAL_TAX_TOTAL = new TextField(sb2Root, "Nr_NetFederalTaxTotal", "");
	public static final TextField NET_TAX_TOTAL = new TextField(sb2Root, "Nr_NetTaxTotal", "");
	public static final TextField PROGRESSION_RATE_ASSET = new TextField(sb2Root, "Nr_ProgressionRateAsset", "");
	public static final TextField PROGRESSION_RATE_INCOME = new TextField(sb2Root, "Nr_ProgressionRateIncome", "");
	public static final TextField SCHOOL_MUNICIPALITY = new TextField(sb2Root, "Nr_SchoolMunicipality", "");
	/**
	 * SIMPLE_TAX_TYPE among the text values matches these amounts by name, as FEDERAL_TAX_TYPE
	 * does the federal ones.
	 */
	public static final TextField SIMPLE_TAX_DECLARED = new TextField(sb2Root, "Nr_SimpleTaxDeclared", "");
	public static final TextField SIMPLE_TAX_DETERMINING = new TextField(sb2Root, "Nr_SimpleTaxDetermining", "");
	public static final TextField SIMPLE_TAX_RATE = new TextField(sb2Root, "Nr_SimpleTaxRate", "");
	public static final TextField SIMPLE_TAX_TAX = new TextField(sb2Root, "Nr_SimpleTaxTax", "");
	public static final TextField SIMPLE_TAX_TAXABLE_EXTERNAL = new TextField(sb2Root, "Nr_SimpleTaxTaxableExternal", "");
	public static final TextField SIMPLE_TAX_TAXABLE_LOCAL = new TextField(sb2Root, "Nr_SimpleTaxTaxableLocal", "");
	public static final TextField SIMPLE_TAX_TOTAL = new TextField(sb2Root, "Nr_SimpleTaxTotal", "");
	/**
	 * A numeric field, distinct from the label TAX_FREEDOM_DAYS; the two constant names differ by
	 * one letter only.
	 */
	public static final TextField TAX_FREEDOM_DAY = new TextField(sb2Root, "Nr_TaxFreedomDay", "");
	public static final TextField TAX_PAYMENT_ADD_OR_DEDUCT_FEDERAL = new TextField(sb2Root, "Nr_TaxPaymentAddOrDeductFederal", "");
	public static final TextField TAX_PAYMENT_ADD_OR_DEDUCT_TOTAL = new TextField(sb2Root, "Nr_TaxPaymentAddOrDeductTotal", "");
	public static final TextField TAX_PERIOD_DURATION = new TextField(sb2Root, "Nr_TaxPeriodDuration", "");
	public static final TextField TAX_TOTAL = new TextField(sb2Root, "Nr_TaxTotal", "");
	/**
	 * TAX_YEAR and TAX_YEAR_2, like FEDERATION and FEDERATION_2, are separate fields with separate
	 * element names; nothing in this class ties their values together.
	 */
	public static final TextField TAX_YEAR = new TextField(sb2Root, "Nr_TaxYear", "");
	public static final TextField TAX_YEAR_2 = new TextField(sb2Root, "Nr_TaxYear2", "");
}
