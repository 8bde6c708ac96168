/*
 * Lists the keys of the EG_FI page's fields as public static final constants, all created here
 * under an EG_FI element of the eg section; none is an alias of another class's field. Element
 * names carry a kind prefix after the same scheme as the EG_FA list (Tx_, Cb_, Nr_, Tb_). The
 * exceptions are the N amounts, named Nr000 and so on, and the person link, named Link.
 * Initializers run once, top to bottom, on first use of the class.
 */
package unnamed;

/**
 * The fields of the EG_FI page (FamilyIncomePage) by their place on last year's form: P1_ and P2_
 * are its pages, the rest the code of the form's field. The form's N codes are the page's Nr
 * amounts of the same number (EgFiFields holds the ones they are copied from).
 */
public final class FiFieldIds {

	/**
	 * Declared before the keys so that it exists when their initializers pass it in.
	 */
	private static final FormElement fiRoot = new FormElement(EgSection.eg, "EG_FI");

	/**
	 * Constants only; no instances.
	 */
	private FiFieldIds() {
	}

	public static final InputField TAX_LOCATION = new InputField(fiRoot, "Tx_TaxLocation", "", false);
	public static final InputField TAX_COMMUNITY = new InputField(fiRoot, "Tx_TaxCommunity", "", false);
	public static final InputField ADDRESS_LINE_1 = new InputField(fiRoot, "Tx_Address1", "", false);
	public static final InputField ADDRESS_LINE_2 = new InputField(fiRoot, "Tx_Address2", "", false);
	public static final InputField ADDRESS_LINE_3 = new InputField(fiRoot, "Tx_Address3", "", false);
	/**
	 * Both CANTON and CANTON_OTHER pass true as the last argument, where the two community fields
	 * pass false. On EG_FA, CANTON is an EgFaFields alias instead of a field made here.
	 */
	public static final InputField CANTON = new InputField(fiRoot, "LiKanton", "", true);
	public static final InputField COMMUNITY = new InputField(fiRoot, "LiGemeinde", "", false);
	public static final InputField CANTON_OTHER = new InputField(fiRoot, "LiKantonOther", "", true);
	public static final InputField COMMUNITY_OTHER = new InputField(fiRoot, "LiGemeindeOther", "", false);
	public static final CheckboxField PAGE1_ACTIVE = new CheckboxField(fiRoot, "Cb_Page1", "");
	public static final CheckboxField PAGE2_ACTIVE = new CheckboxField(fiRoot, "Cb_Page2", "");
	public static final InputField REGISTERED_FIRST = new InputField(fiRoot, "Tx_Registered1", "", false);
	public static final InputField REGISTERED_SECOND = new InputField(fiRoot, "Tx_Registered2", "", false);
	public static final InputField SH_READONLY_FIRST = new InputField(fiRoot, "Tx_ShReadOnly1", "", false);
	public static final InputField SH_READONLY_SECOND = new InputField(fiRoot, "Tx_ShReadOnly2", "", false);

	public static final InputField P1_A008 = new InputField(fiRoot, "Tx_P1_A008", "", false);
	public static final InputField P1_A009 = new InputField(fiRoot, "Tx_P1_A009", "", false);
	public static final InputField P1_A010 = new InputField(fiRoot, "Tx_P1_A010", "", false);
	public static final InputField P1_A011 = new InputField(fiRoot, "Tx_P1_A011", "", false);
	public static final InputField P1_A012 = new InputField(fiRoot, "Tx_P1_A012", "", false);
	public static final InputField P1_A013 = new InputField(fiRoot, "Tx_P1_A013", "", false);
	public static final InputField P1_A014 = new InputField(fiRoot, "Tx_P1_A014", "", false);
	public static final InputField P1_A015 = new InputField(fiRoot, "Tx_P1_A015", "", false);
	/**
	 * A016 and A021 each have three checkboxes, the code, _Yes and _Link, the same shape as A023
	 * and A027 on EG_FA.
	 */
	public static final CheckboxField P1_A016 = new CheckboxField(fiRoot, "Cb_P1_A016", "");
	public static final CheckboxField P1_A016_YES = new CheckboxField(fiRoot, "Cb_P1_A016_Yes", "");
	public static final CheckboxField P1_A016_LINK = new CheckboxField(fiRoot, "Cb_P1_A016_Link", "");
	public static final CheckboxField P1_A021 = new CheckboxField(fiRoot, "Cb_P1_A021", "");
	public static final CheckboxField P1_A021_YES = new CheckboxField(fiRoot, "Cb_P1_A021_Yes", "");
	public static final CheckboxField P1_A021_LINK = new CheckboxField(fiRoot, "Cb_P1_A021_Link", "");
	public static final InputField P1_A025 = new InputField(fiRoot, "Tx_P1_A025", "", false);
	public static final InputField P1_A026 = new InputField(fiRoot, "Tx_P1_A026", "", false);
	/**
	 * P1_N000 and P1_N001 are new TextFields named Nr000 and Nr001 in the EG_FI group. They are
	 * separate objects made here, so no EgFiFields field is shared with this list.
	 */
	public static final TextField P1_N000 = new TextField(fiRoot, "Nr000", "");
	public static final TextField P1_N001 = new TextField(fiRoot, "Nr001", "");

	public static final InputField P2_A000 = new InputField(fiRoot, "Tx_P2_A000", "", false);
	public static final InputField P2_A001 = new InputField(fiRoot, "Tx_P2_A001", "", false);
	public static final InputField P2_A002 = new InputField(fiRoot, "Tx_P2_A002", "", false);
	public static final InputField P2_A003 = new InputField(fiRoot, "Tx_P2_A003", "", false);
	/**
	 * The table and its column key share the code A004 after their Tb_ and Tx_ prefixes; rename
	 * them as a pair.
	 */
	public static final TableField P2_A004_TABLE = new TableField(fiRoot, "Tb_P2_A004", "");
	public static final InputField P2_A004_COLUMN = new InputField(fiRoot, "Tx_P2_A004", "", false);
	/**
	 * The person link sits at A007 here, while on EG_FA it is A008.
	 */
	public static final InputField P2_A007 = new InputField(fiRoot, "Link", "", false);
	public static final TextField P2_N023 = new TextField(fiRoot, "Nr023", "");
	public static final TextField P2_N026 = new TextField(fiRoot, "Nr026", "");
	public static final TextField P2_N029 = new TextField(fiRoot, "Nr029", "");
	public static final TextField P2_R1010 = new TextField(fiRoot, "Nr_P2_R1010", "");
	public static final TextField P2_R1011 = new TextField(fiRoot, "Nr_P2_R1011", "");
}
