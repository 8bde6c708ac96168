/*
 * Declares the keys of one form page's fields as public static final constants. Each key is either
 * a new field under the EG_FA element of the eg section or a reference to a field EgFaFields
 * already made. Every new key names its element by the field's code with a prefix that matches its
 * kind in this file: Tx_ for InputField, Cb_ for CheckboxField, Nr_ for TextField and Tb_ for
 * TableField. The class holds no state beyond these constants, and Java runs their initializers
 * once, top to bottom, when the class is first used.
 */
package unnamed;

/**
 * The fields of the EG_FA page (FamilyAdultPage) by their place on last year's form: P1_ and P2_
 * are its pages, the rest the code of the form's field. Where EgFaFields already holds the field
 * (the canton and commune lists, the person link, the Nr amounts, numbered as the form's N codes)
 * the key is that one; the others are made here, in the same group.
 */
public final class FaFieldIds {

	/**
	 * Parent element of every key made here. It stands above all the constants because static
	 * initializers run in textual order, so it is built before any field that is created under it.
	 */
	private static final FormElement faRoot = new FormElement(EgSection.eg, "EG_FA");

	/**
	 * Holds only constants, so it cannot be instantiated.
	 */
	private FaFieldIds() {
	}

	public static final InputField TAX_LOCATION = new InputField(faRoot, "Tx_TaxLocation", "", false);
	public static final InputField TAX_COMMUNITY = new InputField(faRoot, "Tx_TaxCommunity", "", false);
	public static final InputField ADDRESS_LINE_1 = new InputField(faRoot, "Tx_Address1", "", false);
	public static final InputField ADDRESS_LINE_2 = new InputField(faRoot, "Tx_Address2", "", false);
	public static final InputField ADDRESS_LINE_3 = new InputField(faRoot, "Tx_Address3", "", false);
	/**
	 * CANTON and COMMUNITY are the very objects EgFaFields holds, not new ones, so a key read
	 * through either class names the same element. Reading them also makes the JVM initialize
	 * EgFaFields before this list goes on.
	 */
	public static final InputField CANTON = EgFaFields.liKanton;
	public static final InputField COMMUNITY = EgFaFields.liGemeinde;
	/**
	 * The last constructor argument is true here and false on every other InputField made in this
	 * class, COMMUNITY_OTHER included, so keep it as it stands when adding or renaming a field.
	 */
	public static final InputField CANTON_OTHER = new InputField(faRoot, "LiKantonOther", "", true);
	public static final InputField COMMUNITY_OTHER = new InputField(faRoot, "LiGemeindeOther", "", false);
	public static final CheckboxField PAGE1_ACTIVE = new CheckboxField(faRoot, "Cb_Page1", "");
	public static final CheckboxField PAGE2_ACTIVE = new CheckboxField(faRoot, "Cb_Page2", "");
	public static final InputField REGISTERED_FIRST = new InputField(faRoot, "Tx_Registered1", "", false);
	public static final InputField REGISTERED_SECOND = new InputField(faRoot, "Tx_Registered2", "", false);
	public static final InputField SH_READONLY_FIRST = new InputField(faRoot, "Tx_ShReadOnly1", "", false);
	public static final InputField SH_READONLY_SECOND = new InputField(faRoot, "Tx_ShReadOnly2", "", false);

	public static final InputField P1_A008 = new InputField(faRoot, "Tx_P1_A008", "", false);
	public static final InputField P1_A009 = new InputField(faRoot, "Tx_P1_A009", "", false);
	public static final InputField P1_A010 = new InputField(faRoot, "Tx_P1_A010", "", false);
	public static final InputField P1_A011 = new InputField(faRoot, "Tx_P1_A011", "", false);
	public static final CheckboxField P1_A012 = new CheckboxField(faRoot, "Cb_P1_A012", "");
	public static final InputField P1_A013 = new InputField(faRoot, "Tx_P1_A013", "", false);
	public static final CheckboxField P1_A014 = new CheckboxField(faRoot, "Cb_P1_A014", "");
	public static final InputField P1_A015 = new InputField(faRoot, "Tx_P1_A015", "", false);
	public static final InputField P1_A016 = new InputField(faRoot, "Tx_P1_A016", "", false);
	public static final InputField P1_A017 = new InputField(faRoot, "Tx_P1_A017", "", false);
	public static final InputField P1_A018 = new InputField(faRoot, "Tx_P1_A018", "", false);
	public static final InputField P1_A019 = new InputField(faRoot, "Tx_P1_A019", "", false);
	public static final InputField P1_A020 = new InputField(faRoot, "Tx_P1_A020", "", false);
	public static final InputField P1_A021 = new InputField(faRoot, "Tx_P1_A021", "", false);
	public static final CheckboxField P1_A022 = new CheckboxField(faRoot, "Cb_P1_A022", "");
	public static final CheckboxField P1_A023 = new CheckboxField(faRoot, "Cb_P1_A023", "");
	/**
	 * A023 and A027 each come as three checkboxes: the code itself plus _Yes and _Link variants,
	 * and the element names end in the same suffix as the constant.
	 */
	public static final CheckboxField P1_A023_YES = new CheckboxField(faRoot, "Cb_P1_A023_Yes", "");
	public static final CheckboxField P1_A023_LINK = new CheckboxField(faRoot, "Cb_P1_A023_Link", "");
	public static final CheckboxField P1_A027 = new CheckboxField(faRoot, "Cb_P1_A027", "");
	public static final CheckboxField P1_A027_YES = new CheckboxField(faRoot, "Cb_P1_A027_Yes", "");
	public static final CheckboxField P1_A027_LINK = new CheckboxField(faRoot, "Cb_P1_A027_Link", "");
	public static final TextField P1_A031 = new TextField(faRoot, "Nr_P1_A031", "");
	public static final InputField P1_A032 = new InputField(faRoot, "Tx_P1_A032", "", false);
	public static final InputField P1_A033 = new InputField(faRoot, "Tx_P1_A033", "", false);
	public static final TextField P1_N000 = EgFaFields.nr000;
	public static final TextField P1_N001 = EgFaFields.nr001;

	public static final InputField P2_A000 = new InputField(faRoot, "Tx_P2_A000", "", false);
	public static final InputField P2_A001 = new InputField(faRoot, "Tx_P2_A001", "", false);
	public static final InputField P2_A002 = new InputField(faRoot, "Tx_P2_A002", "", false);
	public static final InputField P2_A003 = new InputField(faRoot, "Tx_P2_A003", "", false);
	/**
	 * Each table is paired with an InputField of the same code after the prefix, Tb_ for the table
	 * and Tx_ for its column, so rename both together to keep them matched.
	 */
	public static final TableField P2_A004_TABLE = new TableField(faRoot, "Tb_P2_A004", "");
	public static final InputField P2_A004_COLUMN = new InputField(faRoot, "Tx_P2_A004", "", false);
	public static final TableField P2_A006_TABLE = new TableField(faRoot, "Tb_P2_A006", "");
	public static final InputField P2_A006_COLUMN = new InputField(faRoot, "Tx_P2_A006", "", false);
	/**
	 * P2_A008 and the N amounts are again the EgFaFields objects themselves. R1010 and R1011 have
	 * no counterpart there and are new Nr_ fields in the EG_FA group.
	 */
	public static final InputField P2_A008 = EgFaFields.link;
	public static final TextField P2_N023 = EgFaFields.nr023;
	public static final TextField P2_N026 = EgFaFields.nr026;
	public static final TextField P2_N029 = EgFaFields.nr029;
	public static final TextField P2_R1010 = new TextField(faRoot, "Nr_P2_R1010", "");
	public static final TextField P2_R1011 = new TextField(faRoot, "Nr_P2_R1011", "");
}
