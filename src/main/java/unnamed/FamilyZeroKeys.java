/*
 * Gathers the field keys of the EG_FZ page as public static final constants. Six of them are
 * references to fields LicenseFormZFields already made, and the rest are new fields under an EG_FZ
 * element of the eg section. Unlike the EG_FA and EG_FI lists, each new key's element name is the
 * constant's own name with no kind prefix, so keep the two equal when renaming. Key types follow
 * the value: IntegerFieldKey for N000 and N001, DateFieldKey for the header reference, TextField
 * for the P2 number cells, and InputField or TableField otherwise.
 */
package unnamed;

/**
 * The fields of the EG_FZ pages (FamilyZero), one page per person, under the names the page uses:
 * P1_ and P2_ are the fields of the form's pages 1 and 2, named by their cell on the form; a table
 * (_TABLE) has the column its cells go into. Where LicenseFormZFields already holds the field (the
 * person link, the three tables, the numbers N000 and N001) the key is that one; the others are
 * made here, in the same group.
 */
public final class FamilyZeroKeys {

	/**
	 * Built first because every new key below is created under it, and static initializers run in
	 * textual order.
	 */
	private static final FormElement fzRoot = new FormElement(EgSection.eg, "EG_FZ");

	/**
	 * No instances; the class only holds constants.
	 */
	private FamilyZeroKeys() {
	}

	/**
	 * These six are the LicenseFormZFields objects themselves, so both names refer to one element.
	 * Reading them makes the JVM initialize LicenseFormZFields before the rest of this list is
	 * built.
	 */
	public static final IntegerFieldKey P1_N000 = LicenseFormZFields.nr000;
	public static final IntegerFieldKey P1_N001 = LicenseFormZFields.nr001;
	/**
	 * The table constants take their A022, A025 and A004 suffix from the cell on the form, while
	 * the fields they alias are numbered 000 to 002 in LicenseFormZFields. The matching _COLUMN
	 * keys further down carry the same codes.
	 */
	public static final TableField P1_TABLE_A022 = LicenseFormZFields.table000;
	public static final TableField P1_TABLE_A025 = LicenseFormZFields.table001;
	public static final TableField P2_TABLE_A004 = LicenseFormZFields.table002;
	public static final InputField PERSON_LINK = LicenseFormZFields.link;
	public static final InputField ADDRESS_LINE_1 = new InputField(fzRoot, "ADDRESS_LINE_1", "", false);
	public static final InputField ADDRESS_LINE_2 = new InputField(fzRoot, "ADDRESS_LINE_2", "", false);
	public static final InputField ADDRESS_LINE_3 = new InputField(fzRoot, "ADDRESS_LINE_3", "", false);
	/**
	 * Only the four community fields pass true as the last argument; every other InputField made
	 * here passes false.
	 */
	public static final InputField ALT_COMMUNITY_FEMALE = new InputField(fzRoot, "ALT_COMMUNITY_FEMALE", "", true);
	public static final InputField ALT_COMMUNITY_MALE = new InputField(fzRoot, "ALT_COMMUNITY_MALE", "", true);
	public static final InputField CHILD_FIELD_FIRST = new InputField(fzRoot, "CHILD_FIELD_FIRST", "", false);
	public static final InputField CHILD_FIELD_SECOND = new InputField(fzRoot, "CHILD_FIELD_SECOND", "", false);
	public static final InputField COMMUNITY_FEMALE = new InputField(fzRoot, "COMMUNITY_FEMALE", "", true);
	public static final InputField COMMUNITY_MALE = new InputField(fzRoot, "COMMUNITY_MALE", "", true);
	public static final InputField HEADER_INFO = new InputField(fzRoot, "HEADER_INFO", "", false);
	/**
	 * The one date-valued key of the page.
	 */
	public static final DateFieldKey HEADER_REFERENCE = new DateFieldKey(fzRoot, "HEADER_REFERENCE", "");
	public static final InputField P1_A007 = new InputField(fzRoot, "P1_A007", "", false);
	public static final InputField P1_A008 = new InputField(fzRoot, "P1_A008", "", false);
	public static final InputField P1_A009 = new InputField(fzRoot, "P1_A009", "", false);
	public static final InputField P1_A010 = new InputField(fzRoot, "P1_A010", "", false);
	public static final InputField P1_A011 = new InputField(fzRoot, "P1_A011", "", false);
	public static final InputField P1_A012 = new InputField(fzRoot, "P1_A012", "", false);
	public static final InputField P1_A013 = new InputField(fzRoot, "P1_A013", "", false);
	public static final InputField P1_A014 = new InputField(fzRoot, "P1_A014", "", false);
	public static final InputField P1_A015 = new InputField(fzRoot, "P1_A015", "", false);
	public static final InputField P1_A016 = new InputField(fzRoot, "P1_A016", "", false);
	public static final InputField P1_A017 = new InputField(fzRoot, "P1_A017", "", false);
	public static final InputField P1_A018 = new InputField(fzRoot, "P1_A018", "", false);
	public static final InputField P1_A019 = new InputField(fzRoot, "P1_A019", "", false);
	public static final InputField P1_A020 = new InputField(fzRoot, "P1_A020", "", false);
	public static final InputField P1_A021 = new InputField(fzRoot, "P1_A021", "", false);
	public static final InputField P1_A022_COLUMN = new InputField(fzRoot, "P1_A022_COLUMN", "", false);
	/**
	 * A022 has two column keys, the plain one and a COPY one, where A025 and A004 have one each.
	 */
	public static final InputField P1_A022_COPY_COLUMN = new InputField(fzRoot, "P1_A022_COPY_COLUMN", "", false);
	public static final InputField P1_A025_COLUMN = new InputField(fzRoot, "P1_A025_COLUMN", "", false);
	public static final InputField P1_A029 = new InputField(fzRoot, "P1_A029", "", false);
	public static final InputField P1_A030 = new InputField(fzRoot, "P1_A030", "", false);
	public static final InputField P2_A000 = new InputField(fzRoot, "P2_A000", "", false);
	public static final InputField P2_A001 = new InputField(fzRoot, "P2_A001", "", false);
	public static final InputField P2_A002 = new InputField(fzRoot, "P2_A002", "", false);
	public static final InputField P2_A003 = new InputField(fzRoot, "P2_A003", "", false);
	public static final InputField P2_A004_COLUMN = new InputField(fzRoot, "P2_A004_COLUMN", "", false);
	/**
	 * Here the P2 N and R cells are new fields of the EG_FZ group, not aliases as P1_N000 and
	 * P1_N001 are.
	 */
	public static final TextField P2_N023 = new TextField(fzRoot, "P2_N023", "");
	public static final TextField P2_N026 = new TextField(fzRoot, "P2_N026", "");
	public static final TextField P2_N029 = new TextField(fzRoot, "P2_N029", "");
	public static final TextField P2_R1010 = new TextField(fzRoot, "P2_R1010", "");
	public static final TextField P2_R1011 = new TextField(fzRoot, "P2_R1011", "");
	public static final InputField REGISTERED_FIRST = new InputField(fzRoot, "REGISTERED_FIRST", "", false);
	public static final InputField REGISTERED_SECOND = new InputField(fzRoot, "REGISTERED_SECOND", "", false);
	/**
	 * There are three registered keys here against two on the EG_FA and EG_FI pages, and the SH
	 * pair is named LOCKED rather than READONLY.
	 */
	public static final InputField REGISTERED_THIRD = new InputField(fzRoot, "REGISTERED_THIRD", "", false);
	public static final InputField SH_LOCKED_FIRST = new InputField(fzRoot, "SH_LOCKED_FIRST", "", false);
	public static final InputField SH_LOCKED_SECOND = new InputField(fzRoot, "SH_LOCKED_SECOND", "", false);
}
