/*
 * Declares a fixed catalogue of form fields as public static constants, each built once when the
 * class is first initialized. One private root element, attached to the container EgSection.eg
 * under the name "EG_FA", is passed as the parent of every field, so the whole set hangs from that
 * single node. Construction runs top to bottom in declaration order, so the root has to exist
 * before any field receives it. Only the input fields take a fourth, boolean argument.
 */
package unnamed;

/**
 * Final, and its one constructor is private, so egFaRoot is the only instance that can exist;
 * other code reaches the static field constants, never an EgFaFields object of its own.
 */
public final class EgFaFields extends FormElement {

	/**
	 * Java runs static initializers in textual order, so this declaration has to stay above every
	 * field that passes egFaRoot; placed below them, those fields would be constructed while
	 * egFaRoot is still null. Reading EgSection.eg here initializes EgSection first, so the parent
	 * container exists before this root is built.
	 */
	private static final EgFaFields egFaRoot = new EgFaFields(EgSection.eg, "EG_FA");

	/**
	 * Called only by the egFaRoot initializer above; parent and name go to FormElement as given.
	 */
	private EgFaFields(FormContainer parent, String name) {
		super(parent, name);
	}

	/**
	 * This class uses CheckboxField, TextField, LabelField, InputField and TableField, a different set of types
	 * from the CheckboxField, InputField and DateFieldKey in PersonDataFields.
	 */
	public static final TextField ahv = new TextField(egFaRoot, "AHV", (""));
	/**
	 * Every key string in this class is distinct, and each is the field name with its first letter
	 * upper-cased, except ahv, whose key is "AHV", and lbKantonWithSeparator, whose key is
	 * "Lb_Kanton"; when matching a constant to its key, copy the string rather than derive it from
	 * the Java name.
	 */
	public static final TextField ahvBeitraegeHaupterwerb = new TextField(egFaRoot, "AhvBeitraegeHaupterwerb", (""));
	public static final TextField ahvBeitraegeNebenerwerb = new TextField(egFaRoot, "AhvBeitraegeNebenerwerb", (""));
	/**
	 * Seventeen numbered checkboxes follow, Cb000 through Cb016, each a separate constant; nothing
	 * here groups them, so code that needs all of them must name each one.
	 */
	public static final CheckboxField cb000 = new CheckboxField(egFaRoot, "Cb000", (""));
	public static final CheckboxField cb001 = new CheckboxField(egFaRoot, "Cb001", (""));
	public static final CheckboxField cb002 = new CheckboxField(egFaRoot, "Cb002", (""));
	public static final CheckboxField cb003 = new CheckboxField(egFaRoot, "Cb003", (""));
	public static final CheckboxField cb004 = new CheckboxField(egFaRoot, "Cb004", (""));
	public static final CheckboxField cb005 = new CheckboxField(egFaRoot, "Cb005", (""));
	public static final CheckboxField cb006 = new CheckboxField(egFaRoot, "Cb006", (""));
	public static final CheckboxField cb007 = new CheckboxField(egFaRoot, "Cb007", (""));
	public static final CheckboxField cb008 = new CheckboxField(egFaRoot, "Cb008", (""));
	public static final CheckboxField cb009 = new CheckboxField(egFaRoot, "Cb009", (""));
	public static final CheckboxField cb010 = new CheckboxField(egFaRoot, "Cb010", (""));
	public static final CheckboxField cb011 = new CheckboxField(egFaRoot, "Cb011", (""));
	public static final CheckboxField cb012 = new CheckboxField(egFaRoot, "Cb012", (""));
	public static final CheckboxField cb013 = new CheckboxField(egFaRoot, "Cb013", (""));
	public static final CheckboxField cb014 = new CheckboxField(egFaRoot, "Cb014", (""));
	public static final CheckboxField cb015 = new CheckboxField(egFaRoot, "Cb015", (""));
	public static final CheckboxField cb016 = new CheckboxField(egFaRoot, "Cb016", (""));
	/**
	 * These two checkboxes sit apart from the numbered run and share name parts with the
	 * Haupterwerb and Nebenerwerb text fields below, but this class creates no link between them.
	 */
	public static final CheckboxField cbHaupterwerb = new CheckboxField(egFaRoot, "CbHaupterwerb", (""));
	public static final CheckboxField cbNebenerwerb = new CheckboxField(egFaRoot, "CbNebenerwerb", (""));
	/**
	 * Each reference is final, so it cannot be reassigned after class initialization; only the
	 * parent and key given here tie a constant to its place under egFaRoot.
	 */
	public static final TextField einkommen = new TextField(egFaRoot, "Einkommen", (""));
	public static final TextField einkommenHaupterwerb = new TextField(egFaRoot, "EinkommenHaupterwerb", (""));
	public static final TextField einkommenNebenerwerb = new TextField(egFaRoot, "EinkommenNebenerwerb", (""));
	public static final TextField haupterwerb = new TextField(egFaRoot, "Haupterwerb", (""));
	/**
	 * Six LabelField constants, lb131 through lbKantonWithSeparator, are the only labels in this
	 * class; they are built like the text fields, with parent, key and one string argument.
	 */
	public static final LabelField lb131 = new LabelField(egFaRoot, "Lb131", (""));
	public static final LabelField lb132 = new LabelField(egFaRoot, "Lb132", (""));
	public static final LabelField lb133 = new LabelField(egFaRoot, "Lb133", (""));
	public static final LabelField lbGemeinde = new LabelField(egFaRoot, "LbGemeinde", (""));
	public static final LabelField lbKanton = new LabelField(egFaRoot, "LbKanton", (""));
	/**
	 * "Lb_Kanton" is a separate key from "LbKanton" on the line above, so these are two distinct
	 * fields even though their names are close.
	 */
	public static final LabelField lbKantonWithSeparator = new LabelField(egFaRoot, "Lb_Kanton", (""));
	/**
	 * The boolean is false here, as it is for link and every tx constant.
	 */
	public static final InputField liGemeinde = new InputField(egFaRoot, "LiGemeinde", (""), false);
	/**
	 * liKanton is the only input field in this class that passes true, which sets it apart from
	 * liGemeinde despite the parallel names.
	 */
	public static final InputField liKanton = new InputField(egFaRoot, "LiKanton", (""), true);
	public static final InputField link = new InputField(egFaRoot, "Link", (""), false);
	public static final TextField nebenerwerb = new TextField(egFaRoot, "Nebenerwerb", (""));
	/**
	 * Text fields keyed "Nr" plus a three-digit number start here, the lowest Nr000 and the
	 * highest Nr068; each Java name mirrors its key with a lower-case n, so the number in the name
	 * equals the number in the key.
	 */
	public static final TextField nr000 = new TextField(egFaRoot, "Nr000", (""));
	public static final TextField nr001 = new TextField(egFaRoot, "Nr001", (""));
	public static final TextField nr002 = new TextField(egFaRoot, "Nr002", (""));
	public static final TextField nr003 = new TextField(egFaRoot, "Nr003", (""));
	public static final TextField nr004 = new TextField(egFaRoot, "Nr004", (""));
	public static final TextField nr005 = new TextField(egFaRoot, "Nr005", (""));
	public static final TextField nr006 = new TextField(egFaRoot, "Nr006", (""));
	public static final TextField nr007 = new TextField(egFaRoot, "Nr007", (""));
	public static final TextField nr008 = new TextField(egFaRoot, "Nr008", (""));
	public static final TextField nr009 = new TextField(egFaRoot, "Nr009", (""));
	public static final TextField nr010 = new TextField(egFaRoot, "Nr010", (""));
	public static final TextField nr011 = new TextField(egFaRoot, "Nr011", (""));
	public static final TextField nr012 = new TextField(egFaRoot, "Nr012", (""));
	public static final TextField nr013 = new TextField(egFaRoot, "Nr013", (""));
	public static final TextField nr014 = new TextField(egFaRoot, "Nr014", (""));
	public static final TextField nr015 = new TextField(egFaRoot, "Nr015", (""));
	public static final TextField nr016 = new TextField(egFaRoot, "Nr016", (""));
	public static final TextField nr017 = new TextField(egFaRoot, "Nr017", (""));
	public static final TextField nr019 = new TextField(egFaRoot, "Nr019", (""));
	public static final TextField nr020 = new TextField(egFaRoot, "Nr020", (""));
	public static final TextField nr021 = new TextField(egFaRoot, "Nr021", (""));
	public static final TextField nr022 = new TextField(egFaRoot, "Nr022", (""));
	public static final TextField nr023 = new TextField(egFaRoot, "Nr023", (""));
	public static final TextField nr024 = new TextField(egFaRoot, "Nr024", (""));
	public static final TextField nr025 = new TextField(egFaRoot, "Nr025", (""));
	public static final TextField nr026 = new TextField(egFaRoot, "Nr026", (""));
	public static final TextField nr027 = new TextField(egFaRoot, "Nr027", (""));
	public static final TextField nr028 = new TextField(egFaRoot, "Nr028", (""));
	public static final TextField nr029 = new TextField(egFaRoot, "Nr029", (""));
	public static final TextField nr030 = new TextField(egFaRoot, "Nr030", (""));
	public static final TextField nr031 = new TextField(egFaRoot, "Nr031", (""));
	public static final TextField nr032 = new TextField(egFaRoot, "Nr032", (""));
	public static final TextField nr033 = new TextField(egFaRoot, "Nr033", (""));
	public static final TextField nr034 = new TextField(egFaRoot, "Nr034", (""));
	public static final TextField nr035 = new TextField(egFaRoot, "Nr035", (""));
	public static final TextField nr037 = new TextField(egFaRoot, "Nr037", (""));
	public static final TextField nr038 = new TextField(egFaRoot, "Nr038", (""));
	public static final TextField nr039 = new TextField(egFaRoot, "Nr039", (""));
	public static final TextField nr040 = new TextField(egFaRoot, "Nr040", (""));
	public static final TextField nr041 = new TextField(egFaRoot, "Nr041", (""));
	public static final TextField nr042 = new TextField(egFaRoot, "Nr042", (""));
	public static final TextField nr043 = new TextField(egFaRoot, "Nr043", (""));
	public static final TextField nr044 = new TextField(egFaRoot, "Nr044", (""));
	public static final TextField nr045 = new TextField(egFaRoot, "Nr045", (""));
	public static final TextField nr046 = new TextField(egFaRoot, "Nr046", (""));
	public static final TextField nr047 = new TextField(egFaRoot, "Nr047", (""));
	public static final TextField nr048 = new TextField(egFaRoot, "Nr048", (""));
	public static final TextField nr049 = new TextField(egFaRoot, "Nr049", (""));
	public static final TextField nr050 = new TextField(egFaRoot, "Nr050", (""));
	public static final TextField nr051 = new TextField(egFaRoot, "Nr051", (""));
	public static final TextField nr052 = new TextField(egFaRoot, "Nr052", (""));
	public static final TextField nr053 = new TextField(egFaRoot, "Nr053", (""));
	public static final TextField nr055 = new TextField(egFaRoot, "Nr055", (""));
	public static final TextField nr056 = new TextField(egFaRoot, "Nr056", (""));
	public static final TextField nr057 = new TextField(egFaRoot, "Nr057", (""));
	public static final TextField nr058 = new TextField(egFaRoot, "Nr058", (""));
	public static final TextField nr059 = new TextField(egFaRoot, "Nr059", (""));
	public static final TextField nr060 = new TextField(egFaRoot, "Nr060", (""));
	public static final TextField nr061 = new TextField(egFaRoot, "Nr061", (""));
	public static final TextField nr062 = new TextField(egFaRoot, "Nr062", (""));
	public static final TextField nr063 = new TextField(egFaRoot, "Nr063", (""));
	public static final TextField nr064 = new TextField(egFaRoot, "Nr064", (""));
	public static final TextField nr065 = new TextField(egFaRoot, "Nr065", (""));
	public static final TextField nr066 = new TextField(egFaRoot, "Nr066", (""));
	public static final TextField nr067 = new TextField(egFaRoot, "Nr067", (""));
	public static final TextField nr068 = new TextField(egFaRoot, "Nr068", (""));
	/**
	 * Four table fields: the digits continue across two prefixes, Table000 and Table001 and then
	 * Tb002 and Tb003, so the prefix must be copied as written rather than assumed from the
	 * number.
	 */
	public static final TableField table000 = new TableField(egFaRoot, "Table000", (""));
	public static final TableField table001 = new TableField(egFaRoot, "Table001", (""));
	public static final TableField tb002 = new TableField(egFaRoot, "Tb002", (""));
	public static final TableField tb003 = new TableField(egFaRoot, "Tb003", (""));
	/**
	 * Input fields keyed "Tx" plus three digits, from Tx000 up to Tx016, each passing false for
	 * the boolean argument.
	 */
	public static final InputField tx000 = new InputField(egFaRoot, "Tx000", (""), false);
	public static final InputField tx001 = new InputField(egFaRoot, "Tx001", (""), false);
	public static final InputField tx002 = new InputField(egFaRoot, "Tx002", (""), false);
	public static final InputField tx003 = new InputField(egFaRoot, "Tx003", (""), false);
	public static final InputField tx004 = new InputField(egFaRoot, "Tx004", (""), false);
	public static final InputField tx005 = new InputField(egFaRoot, "Tx005", (""), false);
	public static final InputField tx006 = new InputField(egFaRoot, "Tx006", (""), false);
	public static final InputField tx007 = new InputField(egFaRoot, "Tx007", (""), false);
	public static final InputField tx008 = new InputField(egFaRoot, "Tx008", (""), false);
	public static final InputField tx009 = new InputField(egFaRoot, "Tx009", (""), false);
	public static final InputField tx010 = new InputField(egFaRoot, "Tx010", (""), false);
	public static final InputField tx011 = new InputField(egFaRoot, "Tx011", (""), false);
	public static final InputField tx012 = new InputField(egFaRoot, "Tx012", (""), false);
	public static final InputField tx014 = new InputField(egFaRoot, "Tx014", (""), false);
	public static final InputField tx015 = new InputField(egFaRoot, "Tx015", (""), false);
	/**
	 * As the last declaration, a field appended after this line is still initialized after
	 * egFaRoot, which keeps the required order.
	 */
	public static final InputField tx016 = new InputField(egFaRoot, "Tx016", (""), false);
}
