/*
 * Declares the keys of page D1 as static constants, each made once when the class loads, with the
 * page's root element as its parent, so all of them hang under the group "EG_D1" in the section.
 * The private constructor is called only for that root, so the root is the only instance of this
 * class; the other keys are elements it parents. The keys come in the kinds TableField,
 * InputField, DateFieldKey and TextField. The table's columns and the single fields sit side by
 * side under the same root and are told apart only by their names.
 */
package unnamed;

/**
 * The fields of page D1, the persons of the declaration (group "EG_D1"): the persons' table with
 * its columns, the taxpayer's names, address and company, and the fields read from form D1L.
 */
public final class PageD1Keys extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final PageD1Keys d1Root = new PageD1Keys(EgSection.eg, "EG_D1");

	/**
	 * Private, so no code outside this class can add a second root to the group.
	 */
	private PageD1Keys(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * The table comes first, followed by its columns, whose names are a Tx_ or Dt_ prefix and a
	 * word, numbered 1 and 2 where a column comes in a pair.
	 */
	public static final TableField personTable = new TableField(d1Root, "Tb000", "");
	public static final InputField pidColumn1 = new InputField(d1Root, "Tx_Pid1", "", false);
	public static final InputField keyColumn = new InputField(d1Root, "Tx_Key", "", false);
	public static final InputField nameColumn1 = new InputField(d1Root, "Tx_Name1", "", false);
	public static final InputField markColumn = new InputField(d1Root, "Tx_Mark", "", false);
	public static final InputField pidColumn2 = new InputField(d1Root, "Tx_Pid2", "", false);
	public static final InputField nameColumn2 = new InputField(d1Root, "Tx_Name2", "", false);
	public static final InputField salutationColumn1 = new InputField(d1Root, "Tx_Salutation1", "", false);
	public static final InputField salutationColumn2 = new InputField(d1Root, "Tx_Salutation2", "", false);
	public static final InputField firstNameColumn1 = new InputField(d1Root, "Tx_FirstName1", "", false);
	public static final InputField firstNameColumn2 = new InputField(d1Root, "Tx_FirstName2", "", false);
	/**
	 * Date keys are DateFieldKey and are made without the trailing boolean that the InputField
	 * keys pass as false.
	 */
	public static final DateFieldKey birthDateColumn1 = new DateFieldKey(d1Root, "Dt_BirthDate1", "");
	public static final DateFieldKey birthDateColumn2 = new DateFieldKey(d1Root, "Dt_BirthDate2", "");
	public static final InputField professionColumn1 = new InputField(d1Root, "Tx_Profession1", "", false);
	public static final InputField professionColumn2 = new InputField(d1Root, "Tx_Profession2", "", false);
	public static final InputField addressColumn2 = new InputField(d1Root, "Tx_Address2", "", false);
	public static final InputField placeColumn2 = new InputField(d1Root, "Tx_Place2", "", false);
	/**
	 * From here on come the page's single fields, with numbered names Tx000 to Tx013 and Dt000 to
	 * Dt001, kept apart from the column names above.
	 */
	public static final InputField person1Name = new InputField(d1Root, "Tx000", "", false);
	public static final InputField person2Name = new InputField(d1Root, "Tx001", "", false);
	public static final DateFieldKey person1BirthDate = new DateFieldKey(d1Root, "Dt000", "");
	public static final DateFieldKey person2BirthDate = new DateFieldKey(d1Root, "Dt001", "");
	public static final InputField street = new InputField(d1Root, "Tx002", "", false);
	public static final InputField houseNumber = new InputField(d1Root, "Tx003", "", false);
	public static final InputField zipCode = new InputField(d1Root, "Tx004", "", false);
	public static final InputField city = new InputField(d1Root, "Tx005", "", false);
	public static final InputField companyName = new InputField(d1Root, "Tx006", "", false);
	public static final InputField companyLabel = new InputField(d1Root, "Tx007", "", false);
	public static final InputField companyCode = new InputField(d1Root, "Tx008", "", false);
	public static final InputField extraFirst = new InputField(d1Root, "Tx009", "", false);
	public static final InputField extraSecond = new InputField(d1Root, "Tx010", "", false);
	public static final InputField extraThird = new InputField(d1Root, "Tx011", "", false);
	public static final InputField addressLine1 = new InputField(d1Root, "Tx012", "", false);
	public static final InputField addressLine2 = new InputField(d1Root, "Tx013", "", false);
	/**
	 * These keys use form item names, A009 to A016 and then A029.
	 */
	public static final InputField formA009 = new InputField(d1Root, "A009", "", false);
	public static final InputField formA010 = new InputField(d1Root, "A010", "", false);
	public static final InputField formA011 = new InputField(d1Root, "A011", "", false);
	public static final InputField formA012 = new InputField(d1Root, "A012", "", false);
	public static final InputField formA013 = new InputField(d1Root, "A013", "", false);
	public static final InputField formA014 = new InputField(d1Root, "A014", "", false);
	public static final InputField formA015 = new InputField(d1Root, "A015", "", false);
	public static final InputField formA016 = new InputField(d1Root, "A016", "", false);
	/**
	 * The last key is a TextField and, like the table and the date keys, takes no trailing
	 * boolean.
	 */
	public static final TextField formA029 = new TextField(d1Root, "A029", "");
}
