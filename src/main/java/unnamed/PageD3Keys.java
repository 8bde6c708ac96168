package unnamed;

/**
 * The fields of page D3, the license fees (group "EG_D3"), under the names the page (PageD3,
 * TaxFormBase) and its binding to the data model (LicenseFeeXmlMapper, /licenseFees and
 * /personalData) use. Where both name one field, the page's name is the other name of the same key.
 */
public final class PageD3Keys extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final PageD3Keys d3Root = new PageD3Keys(EgSection.eg, "EG_D3");

	private PageD3Keys(FormContainer parent, String name) {
		super(parent, name);
	}

	// ---- license fees

	public static final TextField bookedRevenue = new TextField(d3Root, "Nr000", "");
	public static final TextField grossRevenue = new TextField(d3Root, "Nr001", "");
	public static final TextField pasta = new TextField(d3Root, "Nr002", "");
	public static final TextField pastaRefund = new TextField(d3Root, "Nr003", "");

	/** The license fees, one row a fee, with the columns below. */
	public static final TableField licenseFeeTable = new TableField(d3Root, "Tb000", "");
	public static final InputField columnDescription = new InputField(d3Root, "Tx_Description", "", false);
	public static final InputField columnCountry = new InputField(d3Root, "Tx_Country", "", false);
	public static final TextField columnBookedRevenue = new TextField(d3Root, "Nr_BookedRevenue", "");
	public static final TextField columnGrossRevenue = new TextField(d3Root, "Nr_GrossRevenue", "");
	public static final TextField columnRate = new TextField(d3Root, "Nr_Rate", "");
	public static final TextField columnPasta = new TextField(d3Root, "Nr_Pasta", "");
	public static final InputField columnScope = new InputField(d3Root, "Tx_Scope", "", false);

	// ---- miscellaneous: each question has a yes and a no box on one data item

	public static final CheckboxField allFullTaxableYes = new CheckboxField(d3Root, "Cb000", "");
	public static final CheckboxField allFullTaxableNo = new CheckboxField(d3Root, "Cb001", "");
	public static final CheckboxField isTaxableCantonalYes = new CheckboxField(d3Root, "Cb002", "");
	public static final CheckboxField isTaxableCantonalNo = new CheckboxField(d3Root, "Cb003", "");
	public static final CheckboxField isTaxableFederalYes = new CheckboxField(d3Root, "Cb004", "");
	public static final CheckboxField isTaxableFederalNo = new CheckboxField(d3Root, "Cb005", "");
	public static final DateFieldKey locationAndDate = new DateFieldKey(d3Root, "Dt000", "");
	public static final InputField bankAccountNo = new InputField(d3Root, "Tx000", "", false);
	public static final InputField bankName = new InputField(d3Root, "Tx001", "", false);
	public static final InputField bankPostAccountNo = new InputField(d3Root, "Tx002", "", false);
	public static final CheckboxField isPostAccountYes = new CheckboxField(d3Root, "Cb006", "");
	public static final CheckboxField isPostAccountNo = new CheckboxField(d3Root, "Cb007", "");
	public static final InputField postAccountNo = new InputField(d3Root, "Tx003", "", false);
	public static final TextField residenceEndOfYear = new TextField(d3Root, "Nr004", "");
	public static final TextField residenceStartOfYear = new TextField(d3Root, "Nr005", "");
	public static final InputField signature = new InputField(d3Root, "Tx004", "", false);
	public static final TextField totalsAgTaxableRevenueCantonal = new TextField(d3Root, "Nr006", "");
	public static final TextField totalsAgTaxableRevenueFederal = new TextField(d3Root, "Nr007", "");
	public static final TextField totalsKgTaxableRevenue = new TextField(d3Root, "Nr008", "");
	public static final TextField totalsNpTaxableRevenueCantonal = new TextField(d3Root, "Nr009", "");
	public static final TextField totalsNpTaxableRevenueFederal = new TextField(d3Root, "Nr010", "");

	/** The years the fees were received in (form D3L, A013). */
	public static final InputField yearCodes = new InputField(d3Root, "Tx005", "", false);

	// ---- the taxpayer, from the master data

	public static final InputField addressCountry = new InputField(d3Root, "Tx006", "", false);
	public static final InputField fullNames = new InputField(d3Root, "Tx007", "", false);
	public static final InputField streetAndPOBox = new InputField(d3Root, "Tx008", "", false);
	public static final InputField zipAndCity = new InputField(d3Root, "Tx009", "", false);
	public static final InputField identification = new InputField(d3Root, "Tx010", "", false);
	public static final InputField taxMunicipalityCity = new InputField(d3Root, "Tx011", "", false);
	public static final DateFieldKey person1BirthDate = new DateFieldKey(d3Root, "Dt001", "");
	public static final DateFieldKey person2BirthDate = new DateFieldKey(d3Root, "Dt002", "");

	// ---- the page's names of the same fields

	/** The four yes/no pairs the page binds two-way. */
	public static final CheckboxField pair1First = allFullTaxableYes;
	public static final CheckboxField pair1Second = allFullTaxableNo;
	public static final CheckboxField pair2First = isTaxableCantonalYes;
	public static final CheckboxField pair2Second = isTaxableCantonalNo;
	public static final CheckboxField pair3First = isTaxableFederalYes;
	public static final CheckboxField pair3Second = isTaxableFederalNo;
	public static final CheckboxField pair4First = isPostAccountYes;
	public static final CheckboxField pair4Second = isPostAccountNo;

	/** The table of fees, its amount columns taken over from last year, its text columns read from form D3L. */
	public static final TableField dataTable = licenseFeeTable;
	public static final TextField linkedColumn1 = columnBookedRevenue;
	public static final TextField linkedColumn2 = columnGrossRevenue;
	public static final TextField linkedColumn3 = columnRate;
	public static final TextField linkedColumn4 = columnPasta;
	public static final InputField importColumn1 = columnDescription;
	public static final InputField importColumn2 = columnCountry;
	public static final InputField importColumn3 = columnScope;
}
