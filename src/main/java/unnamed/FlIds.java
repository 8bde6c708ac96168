/*
 * Names the fields of the EG_FL pages as static constants, each built with the single FlIds
 * instance flRoot as parent, its own constant name as field name and an empty string as third
 * argument. The constant's class sets the kind of field: InputField, TextField, CheckboxField,
 * DateFieldKey or TableField. Java runs these static initializers top to bottom when the class is
 * first used, so all the fields exist once any constant is read, and flRoot, declared first, is
 * built before the fields that take it.
 */
package unnamed;

/**
 * The fields of the EG_FL pages, one page per person (group "EG_FL"), under the names the pages use.
 * P1_ to P4_ are the fields of the form's pages 1 to 4, named by their cell on the form; a table
 * (_TABLE) has the column (_COLUMN, _KEY) its cells go into.
 */
public final class FlIds extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final FlIds flRoot = new FlIds(EgSection.eg, "EG_FL");

	/**
	 * Private, so flRoot, made under EgSection.eg with the name EG_FL, is the only FlIds there is;
	 * in this class it serves only as the parent of the constants below.
	 */
	private FlIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * The three address lines; here, and for every constant in this class, the string passed is
	 * the same as the constant's name.
	 */
	public static final InputField ADDRESS_LINE_1 = new InputField(flRoot, "ADDRESS_LINE_1", "");
	public static final InputField ADDRESS_LINE_2 = new InputField(flRoot, "ADDRESS_LINE_2", "");
	public static final InputField ADDRESS_LINE_3 = new InputField(flRoot, "ADDRESS_LINE_3", "");
	/**
	 * CONFIG_1 to CONFIG_6 are six InputField constants numbered in order without gaps.
	 */
	public static final InputField CONFIG_1 = new InputField(flRoot, "CONFIG_1", "");
	public static final InputField CONFIG_2 = new InputField(flRoot, "CONFIG_2", "");
	public static final InputField CONFIG_3 = new InputField(flRoot, "CONFIG_3", "");
	public static final InputField CONFIG_4 = new InputField(flRoot, "CONFIG_4", "");
	public static final InputField CONFIG_5 = new InputField(flRoot, "CONFIG_5", "");
	public static final InputField CONFIG_6 = new InputField(flRoot, "CONFIG_6", "");
	/**
	 * KEY_FIRST and KEY_SECOND, like the address and CONFIG fields, carry no page prefix, unlike
	 * the P1_ to P4_ fields further down.
	 */
	public static final InputField KEY_FIRST = new InputField(flRoot, "KEY_FIRST", "");
	public static final InputField KEY_SECOND = new InputField(flRoot, "KEY_SECOND", "");
	/**
	 * MARKED is a CheckboxField; the only other check box in the class is P4_A000.
	 */
	public static final CheckboxField MARKED = new CheckboxField(flRoot, "MARKED", "");
	/**
	 * PERIOD is the only DateFieldKey in the class.
	 */
	public static final DateFieldKey PERIOD = new DateFieldKey(flRoot, "PERIOD", "");
	public static final InputField TAX_PLACE = new InputField(flRoot, "TAX_PLACE", "");
	/**
	 * First of the page 1 fields: single cells here are InputField or TextField, and three cells
	 * are tables.
	 */
	public static final InputField P1_A008 = new InputField(flRoot, "P1_A008", "");
	public static final TextField P1_A009 = new TextField(flRoot, "P1_A009", "");
	/**
	 * Each table cell comes as a pair: a _COLUMN InputField declared just before a _TABLE
	 * TableField with the same cell name, here A010.
	 */
	public static final InputField P1_A010_COLUMN = new InputField(flRoot, "P1_A010_COLUMN", "");
	public static final TableField P1_A010_TABLE = new TableField(flRoot, "P1_A010_TABLE", "");
	public static final InputField P1_A011_COLUMN = new InputField(flRoot, "P1_A011_COLUMN", "");
	public static final TableField P1_A011_TABLE = new TableField(flRoot, "P1_A011_TABLE", "");
	public static final InputField P1_A012_COLUMN = new InputField(flRoot, "P1_A012_COLUMN", "");
	public static final TableField P1_A012_TABLE = new TableField(flRoot, "P1_A012_TABLE", "");
	public static final InputField P1_A013 = new InputField(flRoot, "P1_A013", "");
	public static final InputField P1_A014 = new InputField(flRoot, "P1_A014", "");
	public static final InputField P1_A015 = new InputField(flRoot, "P1_A015", "");
	public static final InputField P1_A016 = new InputField(flRoot, "P1_A016", "");
	public static final InputField P1_A017 = new InputField(flRoot, "P1_A017", "");
	/**
	 * R1003 to R1005 are TextField constants; page 2 also has R1004 and R1005, and the P1_ and P2_
	 * prefixes keep those names apart.
	 */
	public static final TextField P1_R1003 = new TextField(flRoot, "P1_R1003", "");
	public static final TextField P1_R1004 = new TextField(flRoot, "P1_R1004", "");
	public static final TextField P1_R1005 = new TextField(flRoot, "P1_R1005", "");
	/**
	 * Page 2 opens with its three column and table pairs: A000, A001 and A006.
	 */
	public static final InputField P2_A000_COLUMN = new InputField(flRoot, "P2_A000_COLUMN", "");
	public static final TableField P2_A000_TABLE = new TableField(flRoot, "P2_A000_TABLE", "");
	public static final InputField P2_A001_COLUMN = new InputField(flRoot, "P2_A001_COLUMN", "");
	public static final TableField P2_A001_TABLE = new TableField(flRoot, "P2_A001_TABLE", "");
	public static final InputField P2_A006_COLUMN = new InputField(flRoot, "P2_A006_COLUMN", "");
	public static final TableField P2_A006_TABLE = new TableField(flRoot, "P2_A006_TABLE", "");
	/**
	 * N082 to N085 are TextField constants numbered without gaps.
	 */
	public static final TextField P2_N082 = new TextField(flRoot, "P2_N082", "");
	public static final TextField P2_N083 = new TextField(flRoot, "P2_N083", "");
	public static final TextField P2_N084 = new TextField(flRoot, "P2_N084", "");
	public static final TextField P2_N085 = new TextField(flRoot, "P2_N085", "");
	public static final TextField P2_R1004 = new TextField(flRoot, "P2_R1004", "");
	public static final TextField P2_R1005 = new TextField(flRoot, "P2_R1005", "");
	/**
	 * Unlike the _COLUMN fields of the pairs, P2_R1006_COLUMN is a TextField and has no
	 * P2_R1006_TABLE beside it; the same holds for P2_R1019_COLUMN below.
	 */
	public static final TextField P2_R1006_COLUMN = new TextField(flRoot, "P2_R1006_COLUMN", "");
	public static final TextField P2_R1007 = new TextField(flRoot, "P2_R1007", "");
	public static final TextField P2_R1008 = new TextField(flRoot, "P2_R1008", "");
	public static final TextField P2_R1009 = new TextField(flRoot, "P2_R1009", "");
	public static final TextField P2_R1010 = new TextField(flRoot, "P2_R1010", "");
	public static final TextField P2_R1016 = new TextField(flRoot, "P2_R1016", "");
	public static final TextField P2_R1017 = new TextField(flRoot, "P2_R1017", "");
	public static final TextField P2_R1018 = new TextField(flRoot, "P2_R1018", "");
	public static final TextField P2_R1019_COLUMN = new TextField(flRoot, "P2_R1019_COLUMN", "");
	/**
	 * R1030 to R1036 step by two, so names such as P2_R1031 have no constant here.
	 */
	public static final TextField P2_R1030 = new TextField(flRoot, "P2_R1030", "");
	public static final TextField P2_R1032 = new TextField(flRoot, "P2_R1032", "");
	public static final TextField P2_R1034 = new TextField(flRoot, "P2_R1034", "");
	public static final TextField P2_R1036 = new TextField(flRoot, "P2_R1036", "");
	/**
	 * Page 3 has only these two TextField constants.
	 */
	public static final TextField P3_N008 = new TextField(flRoot, "P3_N008", "");
	public static final TextField P3_N009 = new TextField(flRoot, "P3_N009", "");
	/**
	 * Page 4 begins with the CheckboxField P4_A000; its single cells after that are all InputField
	 * constants.
	 */
	public static final CheckboxField P4_A000 = new CheckboxField(flRoot, "P4_A000", "");
	public static final InputField P4_A001 = new InputField(flRoot, "P4_A001", "");
	public static final InputField P4_A002 = new InputField(flRoot, "P4_A002", "");
	public static final InputField P4_A003 = new InputField(flRoot, "P4_A003", "");
	public static final InputField P4_A004 = new InputField(flRoot, "P4_A004", "");
	/**
	 * A005 and A007 are column and table pairs; A006 has no constant between them.
	 */
	public static final InputField P4_A005_COLUMN = new InputField(flRoot, "P4_A005_COLUMN", "");
	public static final TableField P4_A005_TABLE = new TableField(flRoot, "P4_A005_TABLE", "");
	public static final InputField P4_A007_COLUMN = new InputField(flRoot, "P4_A007_COLUMN", "");
	public static final TableField P4_A007_TABLE = new TableField(flRoot, "P4_A007_TABLE", "");
	public static final InputField P4_A008 = new InputField(flRoot, "P4_A008", "");
	public static final InputField P4_A009 = new InputField(flRoot, "P4_A009", "");
	public static final InputField P4_A010 = new InputField(flRoot, "P4_A010", "");
	public static final InputField P4_A011 = new InputField(flRoot, "P4_A011", "");
	public static final InputField P4_A012 = new InputField(flRoot, "P4_A012", "");
	public static final InputField P4_A013 = new InputField(flRoot, "P4_A013", "");
	public static final InputField P4_A014 = new InputField(flRoot, "P4_A014", "");
	public static final InputField P4_A015 = new InputField(flRoot, "P4_A015", "");
	public static final InputField P4_A016 = new InputField(flRoot, "P4_A016", "");
	public static final InputField P4_A017 = new InputField(flRoot, "P4_A017", "");
	public static final InputField P4_A018 = new InputField(flRoot, "P4_A018", "");
	public static final InputField P4_A019 = new InputField(flRoot, "P4_A019", "");
	public static final InputField P4_A020 = new InputField(flRoot, "P4_A020", "");
	public static final InputField P4_A021 = new InputField(flRoot, "P4_A021", "");
	public static final InputField P4_A022 = new InputField(flRoot, "P4_A022", "");
	public static final InputField P4_A023 = new InputField(flRoot, "P4_A023", "");
	public static final InputField P4_A024 = new InputField(flRoot, "P4_A024", "");
	public static final InputField P4_A025 = new InputField(flRoot, "P4_A025", "");
	/**
	 * The numbering jumps from A025 to A030, so A026 to A029 have no constants.
	 */
	public static final InputField P4_A030 = new InputField(flRoot, "P4_A030", "");
	public static final InputField P4_A031 = new InputField(flRoot, "P4_A031", "");
	public static final InputField P4_A032 = new InputField(flRoot, "P4_A032", "");
	/**
	 * A033 is the last column and table pair in the class.
	 */
	public static final InputField P4_A033_COLUMN = new InputField(flRoot, "P4_A033_COLUMN", "");
	public static final TableField P4_A033_TABLE = new TableField(flRoot, "P4_A033_TABLE", "");
	/**
	 * After A033 the names resume at A037; A034 to A036 have no constants.
	 */
	public static final InputField P4_A037 = new InputField(flRoot, "P4_A037", "");
	public static final InputField P4_A038 = new InputField(flRoot, "P4_A038", "");
	public static final InputField P4_A039 = new InputField(flRoot, "P4_A039", "");
	public static final InputField P4_A040 = new InputField(flRoot, "P4_A040", "");
	/**
	 * P4_A041 is the last field constant of the class.
	 */
	public static final InputField P4_A041 = new InputField(flRoot, "P4_A041", "");
}
