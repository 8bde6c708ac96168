package unnamed;

/**
 * The fields of page D2 (group "EG_D2"): the taxpayer's and the joint name, the address and the
 * table of persons with its columns.
 */
public final class PageD2Keys extends FormElement {

	/** Must precede all fields: it is the parent they are made with. */
	private static final PageD2Keys d2Root = new PageD2Keys(EgSection.eg, "EG_D2");

	private PageD2Keys(FormContainer parent, String name) {
		super(parent, name);
	}

	public static final InputField person1Name = new InputField(d2Root, "Tx000", "", false);
	public static final InputField jointName = new InputField(d2Root, "Tx001", "", false);
	public static final InputField street = new InputField(d2Root, "Tx002", "", false);
	public static final InputField houseNumber = new InputField(d2Root, "Tx003", "", false);
	public static final InputField zipCode = new InputField(d2Root, "Tx004", "", false);
	public static final InputField city = new InputField(d2Root, "Tx005", "", false);
	public static final TableField personTable = new TableField(d2Root, "Tb000", "");
	public static final InputField nameColumn = new InputField(d2Root, "Tx_Name", "", false);
	public static final InputField salutationColumn = new InputField(d2Root, "Tx_Salutation", "", false);
	public static final DateFieldKey birthColumn = new DateFieldKey(d2Root, "Dt_BirthDate", "");
	public static final InputField companyColumn = new InputField(d2Root, "Tx_Company", "", false);
	public static final InputField pidColumn = new InputField(d2Root, "Tx_Pid", "", false);
	public static final TextField branchCountColumn = new TextField(d2Root, "Nr_BranchCount", "");
}
