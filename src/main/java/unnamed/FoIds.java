/*
 * Declares the field keys of the EG_FO group as public constants, each built once at class
 * initialisation. foRoot is a plain FormElement under EgSection.eg, so unlike FmIds the class
 * itself is not the group node. Fields are given explicit names, which are not always the
 * constant's name. Six constants are not built here but refer to objects LicenseFormOFields holds:
 * PERSON_LINK, three tables and two numbers. Reading any of them initialises that class, and both
 * classes see the same objects.
 */
package unnamed;

/**
 * The fields of the EG_FO pages, one page per person (group "EG_FO"), under the names the pages
 * use. P1_ and P2_ are the fields of the form's pages 1 and 2, named by their cell on the form; a
 * table (_TABLE) has the column (_COLUMN, _KEY) its cells go into. Where LicenseFormOFields already
 * holds the field (the person link, the three tables, the numbers N013 and N014) the key is that one; the others are made
 * here, in the same group.
 */
public final class FoIds {

	/**
	 * Declared above the fields that use it, since reading a static field by simple name in an
	 * earlier initialiser is an illegal forward reference.
	 */
	private static final FormElement foRoot = new FormElement(EgSection.eg, "EG_FO");

	/**
	 * No instances: the class only holds constants.
	 */
	private FoIds() {
	}

	/**
	 * These pass false explicitly where FmIds uses the three-argument constructor. The header set
	 * also has CONFIG_6 to CONFIG_10, which FmIds lacks.
	 */
	public static final InputField ADDRESS_LINE_1 = new InputField(foRoot, "Tx_Address1", "", false);
	public static final InputField ADDRESS_LINE_2 = new InputField(foRoot, "Tx_Address2", "", false);
	public static final InputField ADDRESS_LINE_3 = new InputField(foRoot, "Tx_Address3", "", false);
	public static final InputField CONFIG_1 = new InputField(foRoot, "Tx_Config1", "", false);
	public static final InputField CONFIG_2 = new InputField(foRoot, "Tx_Config2", "", false);
	public static final InputField CONFIG_3 = new InputField(foRoot, "Tx_Config3", "", false);
	public static final InputField CONFIG_4 = new InputField(foRoot, "Tx_Config4", "", false);
	public static final InputField CONFIG_5 = new InputField(foRoot, "Tx_Config5", "", false);
	public static final InputField CONFIG_6 = new InputField(foRoot, "Tx_Config6", "", false);
	public static final InputField CONFIG_7 = new InputField(foRoot, "Tx_Config7", "", false);
	public static final InputField CONFIG_8 = new InputField(foRoot, "Tx_Config8", "", false);
	public static final InputField CONFIG_9 = new InputField(foRoot, "Tx_Config9", "", false);
	public static final InputField CONFIG_10 = new InputField(foRoot, "Tx_Config10", "", false);
	/**
	 * The two extra choices, with P1_A015 and P1_A016, are the only fields built with true.
	 */
	public static final InputField EXTRA_CHOICE_1 = new InputField(foRoot, "Li_ExtraChoice1", "", true);
	public static final InputField EXTRA_CHOICE_2 = new InputField(foRoot, "Li_ExtraChoice2", "", true);
	public static final InputField KEY_FIRST = new InputField(foRoot, "Tx_Key1", "", false);
	public static final InputField KEY_SECOND = new InputField(foRoot, "Tx_Key2", "", false);
	public static final DateFieldKey PERIOD = new DateFieldKey(foRoot, "Dt_Period", "");
	public static final InputField TAX_PLACE = new InputField(foRoot, "Tx_TaxPlace", "", false);
	/**
	 * The same object as LicenseFormOFields.link, so its group and name are the ones it was given
	 * there, not necessarily EG_FO.
	 */
	public static final InputField PERSON_LINK = LicenseFormOFields.link;

	public static final InputField P1_A007 = new InputField(foRoot, "A007", "", false);
	public static final InputField P1_A008 = new InputField(foRoot, "A008", "", false);
	public static final InputField P1_A009 = new InputField(foRoot, "A009", "", false);
	/**
	 * The three tables map in order: table000 to P1_A010, table001 to P2_A005 and table002 to
	 * P2_A007. Each table object comes from LicenseFormOFields, while its column and key are built
	 * here in EG_FO.
	 */
	public static final TableField P1_A010_TABLE = LicenseFormOFields.table000;
	public static final InputField P1_A010_COLUMN = new InputField(foRoot, "Tx_A010", "", false);
	public static final InputField P1_A010_KEY = new InputField(foRoot, "Tx_A010Key", "", false);
	public static final InputField P1_A013 = new InputField(foRoot, "A013", "", false);
	public static final InputField P1_A014 = new InputField(foRoot, "A014", "", false);
	public static final InputField P1_A015 = new InputField(foRoot, "LiA015", "", true);
	public static final InputField P1_A016 = new InputField(foRoot, "LiA016", "", true);
	/**
	 * N013 and N014 are shared the same way; page 1 builds no TextField of its own.
	 */
	public static final TextField P1_N013 = LicenseFormOFields.nr013;
	public static final TextField P1_N014 = LicenseFormOFields.nr014;

	/**
	 * Page 2's fields built here, except the table columns and keys, use the constant's name as
	 * the field name, e.g. "P2_A000".
	 */
	public static final InputField P2_A000 = new InputField(foRoot, "P2_A000", "", false);
	public static final InputField P2_A001 = new InputField(foRoot, "P2_A001", "", false);
	public static final InputField P2_A002 = new InputField(foRoot, "P2_A002", "", false);
	public static final InputField P2_A003 = new InputField(foRoot, "P2_A003", "", false);
	public static final TableField P2_A005_TABLE = LicenseFormOFields.table001;
	public static final InputField P2_A005_COLUMN = new InputField(foRoot, "Tx_A005", "", false);
	public static final InputField P2_A005_KEY = new InputField(foRoot, "Tx_A005Key", "", false);
	public static final TableField P2_A007_TABLE = LicenseFormOFields.table002;
	public static final InputField P2_A007_COLUMN = new InputField(foRoot, "Tx_A007", "", false);
	public static final InputField P2_A007_KEY = new InputField(foRoot, "Tx_A007Key", "", false);
	public static final InputField P2_A010 = new InputField(foRoot, "P2_A010", "", false);
	public static final InputField P2_A011 = new InputField(foRoot, "P2_A011", "", false);
	/**
	 * These three are TextFields built in EG_FO, not taken from LicenseFormOFields.
	 */
	public static final TextField P2_N030 = new TextField(foRoot, "P2_N030", "");
	public static final TextField P2_R1011 = new TextField(foRoot, "P2_R1011", "");
	public static final TextField P2_R1012 = new TextField(foRoot, "P2_R1012", "");
}
