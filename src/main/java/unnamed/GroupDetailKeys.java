/*
 * Holds only static final constants, so the pages use the class as a lookup table read by constant
 * name. Aliased constants are the very objects held by TaxFormFields, so a page reading P1_A029
 * and one reading TaxFormFields.cb005 share one field. The fields made here are built once, during
 * class initialization, in declaration order and under gdRoot.
 */
package unnamed;

/**
 * The fields of the EG_GD pages (GroupDetail) under the names the page uses: P1_ to P4_ are the
 * fields of the form's pages 1 to 4, named by their cell on the form. Where TaxFormFields already
 * holds the field (the marital status and religion fields, the four option pairs, the taxation
 * mode, the table of page 3 and its columns) the key is that one; the others are made here, in the
 * same group.
 */
public final class GroupDetailKeys {

	/**
	 * This must be declared before every field that uses it. Moved below them, it would make their
	 * initializers an illegal forward reference, and the class would not compile.
	 */
	private static final FormElement gdRoot = new FormElement(EgSection.eg, "EG_GD");

	/**
	 * The private constructor keeps the class from being instantiated; only its static fields are
	 * used.
	 */
	private GroupDetailKeys() {
	}

	/**
	 * The five status boxes are aliased one to one with no copy made, so any change to a
	 * TaxFormFields box is seen through these names too.
	 */
	public static final CheckboxField MARITAL_DIVORCED = TaxFormFields.cbGeschieden;
	public static final CheckboxField MARITAL_MARRIED = TaxFormFields.cbVerheiratet;
	public static final CheckboxField MARITAL_SEPARATED = TaxFormFields.cbGetrennt;
	public static final CheckboxField MARITAL_SINGLE = TaxFormFields.cbLedig;
	public static final CheckboxField MARITAL_WIDOWED = TaxFormFields.cbVerwitwet;
	/**
	 * Eight consecutive cells map onto eight consecutive TaxFormFields boxes with an offset of 24:
	 * A029 is cb005 and A036 is cb012.
	 */
	public static final CheckboxField P1_A029 = TaxFormFields.cb005;
	public static final CheckboxField P1_A030 = TaxFormFields.cb006;
	public static final CheckboxField P1_A031 = TaxFormFields.cb007;
	public static final CheckboxField P1_A032 = TaxFormFields.cb008;
	public static final CheckboxField P1_A033 = TaxFormFields.cb009;
	public static final CheckboxField P1_A034 = TaxFormFields.cb010;
	public static final CheckboxField P1_A035 = TaxFormFields.cb011;
	public static final CheckboxField P1_A036 = TaxFormFields.cb012;
	/**
	 * The four columns of P3_TABLE differ in type: two input fields, a text field and an integer
	 * key, so code reading a column must use the matching type.
	 */
	public static final InputField P3_COL_1 = TaxFormFields.txz4_Art;
	public static final InputField P3_COL_2 = TaxFormFields.txz4_Lage;
	public static final TextField P3_COL_3 = TaxFormFields.nrz4_Wert;
	public static final IntegerFieldKey P3_COL_4 = TaxFormFields.nrz4_Jahr;
	public static final TableField P3_TABLE = TaxFormFields.tbz04;
	/**
	 * Person 1 reads the _ST list and person 2 the _EG list; swapping them would show each
	 * person's religion for the other.
	 */
	public static final InputField RELIGION_PERSON_1 = TaxFormFields.liKonfession_ST;
	public static final InputField RELIGION_PERSON_2 = TaxFormFields.liKonfession_EG;
	/**
	 * From here the fields are new. Each is built with gdRoot as parent, the constant's own name
	 * as its name, an empty third argument and false, unlike the two taxation mode inputs at the
	 * end.
	 */
	public static final InputField P1_A011 = new InputField(gdRoot, "P1_A011", "", false);
	public static final InputField P1_A012 = new InputField(gdRoot, "P1_A012", "", false);
	public static final InputField P1_A015 = new InputField(gdRoot, "P1_A015", "", false);
	public static final InputField P1_A016 = new InputField(gdRoot, "P1_A016", "", false);
	public static final InputField P1_A018 = new InputField(gdRoot, "P1_A018", "", false);
	public static final InputField P1_A019 = new InputField(gdRoot, "P1_A019", "", false);
	public static final InputField P1_A022 = new InputField(gdRoot, "P1_A022", "", false);
	public static final InputField P1_A023 = new InputField(gdRoot, "P1_A023", "", false);
	public static final InputField P1_A037 = new InputField(gdRoot, "P1_A037", "", false);
	public static final InputField P1_A038 = new InputField(gdRoot, "P1_A038", "", false);
	public static final InputField P1_A039 = new InputField(gdRoot, "P1_A039", "", false);
	public static final InputField P1_A040 = new InputField(gdRoot, "P1_A040", "", false);
	public static final InputField P1_A041 = new InputField(gdRoot, "P1_A041", "", false);
	public static final InputField P1_A042 = new InputField(gdRoot, "P1_A042", "", false);
	public static final InputField P1_A043 = new InputField(gdRoot, "P1_A043", "", false);
	public static final InputField P1_A044 = new InputField(gdRoot, "P1_A044", "", false);
	public static final InputField P1_A045 = new InputField(gdRoot, "P1_A045", "", false);
	public static final InputField P1_A046 = new InputField(gdRoot, "P1_A046", "", false);
	public static final InputField P1_A047 = new InputField(gdRoot, "P1_A047", "", false);
	public static final InputField P1_A048 = new InputField(gdRoot, "P1_A048", "", false);
	public static final InputField P1_A049 = new InputField(gdRoot, "P1_A049", "", false);
	/**
	 * These are the page 2 input cells A000 to A016. The name string each field carries, not the
	 * constant, ties it to its cell.
	 */
	public static final InputField P2_A000 = new InputField(gdRoot, "P2_A000", "", false);
	public static final InputField P2_A002 = new InputField(gdRoot, "P2_A002", "", false);
	public static final InputField P2_A003 = new InputField(gdRoot, "P2_A003", "", false);
	public static final InputField P2_A004 = new InputField(gdRoot, "P2_A004", "", false);
	public static final InputField P2_A005 = new InputField(gdRoot, "P2_A005", "", false);
	public static final InputField P2_A006 = new InputField(gdRoot, "P2_A006", "", false);
	public static final InputField P2_A007 = new InputField(gdRoot, "P2_A007", "", false);
	public static final InputField P2_A008 = new InputField(gdRoot, "P2_A008", "", false);
	public static final InputField P2_A009 = new InputField(gdRoot, "P2_A009", "", false);
	public static final InputField P2_A010 = new InputField(gdRoot, "P2_A010", "", false);
	public static final InputField P2_A011 = new InputField(gdRoot, "P2_A011", "", false);
	public static final InputField P2_A012 = new InputField(gdRoot, "P2_A012", "", false);
	public static final InputField P2_A013 = new InputField(gdRoot, "P2_A013", "", false);
	public static final InputField P2_A014 = new InputField(gdRoot, "P2_A014", "", false);
	public static final InputField P2_A015 = new InputField(gdRoot, "P2_A015", "", false);
	public static final InputField P2_A016 = new InputField(gdRoot, "P2_A016", "", false);
	/**
	 * This follows the same construction as the cell fields, but its name is not a cell code.
	 */
	public static final InputField P2_COPY_ONLY = new InputField(gdRoot, "P2_COPY_ONLY", "", false);
	/**
	 * The N cells of page 2 are TextField, whose constructor takes only the parent, the name and
	 * an empty third argument, with no boolean.
	 */
	public static final TextField P2_N014 = new TextField(gdRoot, "P2_N014", "");
	public static final TextField P2_N015 = new TextField(gdRoot, "P2_N015", "");
	public static final TextField P2_N016 = new TextField(gdRoot, "P2_N016", "");
	public static final TextField P2_N017 = new TextField(gdRoot, "P2_N017", "");
	public static final TextField P2_N018 = new TextField(gdRoot, "P2_N018", "");
	public static final TextField P2_N019 = new TextField(gdRoot, "P2_N019", "");
	public static final TextField P2_N020 = new TextField(gdRoot, "P2_N020", "");
	public static final TextField P2_N021 = new TextField(gdRoot, "P2_N021", "");
	public static final TextField P2_N022 = new TextField(gdRoot, "P2_N022", "");
	public static final TextField P2_N023 = new TextField(gdRoot, "P2_N023", "");
	public static final TextField P2_N024 = new TextField(gdRoot, "P2_N024", "");
	public static final TextField P2_N025 = new TextField(gdRoot, "P2_N025", "");
	public static final TextField P2_N026 = new TextField(gdRoot, "P2_N026", "");
	/**
	 * These page 3 cells sit beside the table and column fields aliased above.
	 */
	public static final InputField P3_A004 = new InputField(gdRoot, "P3_A004", "", false);
	public static final InputField P3_A005 = new InputField(gdRoot, "P3_A005", "", false);
	public static final InputField P3_A006 = new InputField(gdRoot, "P3_A006", "", false);
	public static final InputField P3_A007 = new InputField(gdRoot, "P3_A007", "", false);
	/**
	 * The page 4 cells are built the same way as those of pages 1 and 2.
	 */
	public static final InputField P4_A000 = new InputField(gdRoot, "P4_A000", "", false);
	public static final InputField P4_A001 = new InputField(gdRoot, "P4_A001", "", false);
	public static final InputField P4_A003 = new InputField(gdRoot, "P4_A003", "", false);
	public static final InputField P4_A004 = new InputField(gdRoot, "P4_A004", "", false);
	/**
	 * The taxation mode list is aliased, while its two inputs below are new.
	 */
	public static final InputField TAXATION_MODE = TaxFormFields.li003;
	/**
	 * These two pass true where every other field made here passes false. Their names also differ
	 * from the constants, so searching for the constant name will not find the field's name.
	 */
	public static final InputField TAXATION_MODE_INPUT_1 = new InputField(gdRoot, "Li_TaxationModeInput1", "", true);
	public static final InputField TAXATION_MODE_INPUT_2 = new InputField(gdRoot, "Li_TaxationModeInput2", "", true);
}
