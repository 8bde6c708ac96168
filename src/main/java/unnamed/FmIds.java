/*
 * Declares the field keys of the EG_FM group as public constants. Each key is built once, when the
 * class is initialised, with the private root as its parent. Each key's name is the constant's own
 * name. The root is itself the single FmIds instance, so the class is both the group node (a
 * FormElement under EgSection.eg) and the holder of its keys. Other code reads the constants;
 * nothing here holds values.
 */
package unnamed;

/**
 * The fields of the EG_FM pages, one page per person (group "EG_FM"), under the names the pages use.
 * P1_ to P4_ are the fields of the form's pages 1 to 4, named by their cell on the form; a table
 * (_TABLE) has the column (_COLUMN, _KEY) its cells go into.
 */
public final class FmIds extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final FmIds fmRoot = new FmIds(EgSection.eg, "EG_FM");

	/**
	 * Private and called only for fmRoot, so no other FmIds can exist; parent and name go straight
	 * to FormElement.
	 */
	private FmIds(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * These keys share their constants' names with FoIds but are separate objects in EG_FM; FoIds
	 * gives its own names instead, e.g. "Tx_Address1" for ADDRESS_LINE_1.
	 */
	public static final InputField ADDRESS_LINE_1 = new InputField(fmRoot, "ADDRESS_LINE_1", "");
	public static final InputField ADDRESS_LINE_2 = new InputField(fmRoot, "ADDRESS_LINE_2", "");
	public static final InputField ADDRESS_LINE_3 = new InputField(fmRoot, "ADDRESS_LINE_3", "");
	public static final InputField CONFIG_1 = new InputField(fmRoot, "CONFIG_1", "");
	public static final InputField CONFIG_2 = new InputField(fmRoot, "CONFIG_2", "");
	public static final InputField CONFIG_3 = new InputField(fmRoot, "CONFIG_3", "");
	public static final InputField CONFIG_4 = new InputField(fmRoot, "CONFIG_4", "");
	public static final InputField CONFIG_5 = new InputField(fmRoot, "CONFIG_5", "");
	/**
	 * The two extra choices, like P1_A017 and P1_A018, pass true as a fourth constructor argument;
	 * every other InputField here uses the three-argument form.
	 */
	public static final InputField EXTRA_CHOICE_1 = new InputField(fmRoot, "EXTRA_CHOICE_1", "", true);
	public static final InputField EXTRA_CHOICE_2 = new InputField(fmRoot, "EXTRA_CHOICE_2", "", true);
	public static final InputField KEY_FIRST = new InputField(fmRoot, "KEY_FIRST", "");
	public static final InputField KEY_SECOND = new InputField(fmRoot, "KEY_SECOND", "");
	/**
	 * PERIOD is the group's only DateFieldKey.
	 */
	public static final DateFieldKey PERIOD = new DateFieldKey(fmRoot, "PERIOD", "");
	public static final InputField TAX_PLACE = new InputField(fmRoot, "TAX_PLACE", "");
	public static final InputField P1_A007 = new InputField(fmRoot, "P1_A007", "");
	/**
	 * Each table follows the field or fields of its column. P1_A008 and P1_A009 have a column
	 * only. P1_A010 has a column and a key. N021 and N022 also have a column and a key, but theirs
	 * are TextFields, not InputFields.
	 */
	public static final InputField P1_A008_COLUMN = new InputField(fmRoot, "P1_A008_COLUMN", "");
	public static final TableField P1_A008_TABLE = new TableField(fmRoot, "P1_A008_TABLE", "");
	public static final InputField P1_A009_COLUMN = new InputField(fmRoot, "P1_A009_COLUMN", "");
	public static final TableField P1_A009_TABLE = new TableField(fmRoot, "P1_A009_TABLE", "");
	public static final InputField P1_A010_COLUMN = new InputField(fmRoot, "P1_A010_COLUMN", "");
	public static final InputField P1_A010_KEY = new InputField(fmRoot, "P1_A010_KEY", "");
	public static final TableField P1_A010_TABLE = new TableField(fmRoot, "P1_A010_TABLE", "");
	public static final InputField P1_A015 = new InputField(fmRoot, "P1_A015", "");
	public static final InputField P1_A016 = new InputField(fmRoot, "P1_A016", "");
	public static final InputField P1_A017 = new InputField(fmRoot, "P1_A017", "", true);
	public static final InputField P1_A018 = new InputField(fmRoot, "P1_A018", "", true);
	public static final TextField P1_N021_COLUMN = new TextField(fmRoot, "P1_N021_COLUMN", "");
	public static final TextField P1_N021_KEY = new TextField(fmRoot, "P1_N021_KEY", "");
	public static final TableField P1_N021_TABLE = new TableField(fmRoot, "P1_N021_TABLE", "");
	public static final TextField P1_N022_COLUMN = new TextField(fmRoot, "P1_N022_COLUMN", "");
	public static final TextField P1_N022_KEY = new TextField(fmRoot, "P1_N022_KEY", "");
	public static final TableField P1_N022_TABLE = new TableField(fmRoot, "P1_N022_TABLE", "");
	/**
	 * Page 2's tables, P2_A000, P2_A006 and P2_A007, each have a column and no key.
	 */
	public static final InputField P2_A000_COLUMN = new InputField(fmRoot, "P2_A000_COLUMN", "");
	public static final TableField P2_A000_TABLE = new TableField(fmRoot, "P2_A000_TABLE", "");
	public static final InputField P2_A001 = new InputField(fmRoot, "P2_A001", "");
	public static final InputField P2_A002 = new InputField(fmRoot, "P2_A002", "");
	public static final InputField P2_A003 = new InputField(fmRoot, "P2_A003", "");
	public static final InputField P2_A005 = new InputField(fmRoot, "P2_A005", "");
	public static final InputField P2_A006_COLUMN = new InputField(fmRoot, "P2_A006_COLUMN", "");
	public static final TableField P2_A006_TABLE = new TableField(fmRoot, "P2_A006_TABLE", "");
	public static final InputField P2_A007_COLUMN = new InputField(fmRoot, "P2_A007_COLUMN", "");
	public static final TableField P2_A007_TABLE = new TableField(fmRoot, "P2_A007_TABLE", "");
	public static final InputField P2_A010 = new InputField(fmRoot, "P2_A010", "");
	/**
	 * The page-2 N fields are standalone TextFields, not table columns.
	 */
	public static final TextField P2_N009 = new TextField(fmRoot, "P2_N009", "");
	public static final TextField P2_N010 = new TextField(fmRoot, "P2_N010", "");
}
