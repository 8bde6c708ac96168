/*
 * Defines the field constants for one form group, each built once as a public static final object
 * when the class initializes. A single private instance, taxDeclarationGroup, is created first
 * with EgSection.eg as its parent and the name EG_TD. Each field below is then constructed with
 * that instance as its parent, a name string and an empty third argument. Callers use the Java
 * constant instead of building a field, so all code shares the same objects. Reading any constant
 * here runs the whole static initializer, which creates the group and then every field in
 * declaration order.
 */
package unnamed;

/**
 * The class is final and has only a private constructor, so no code outside it can subclass it or
 * create an instance. taxDeclarationGroup is therefore its only instance. That instance is the
 * group node, and the class itself holds the field constants.
 */
public final class TaxDeclarationFields extends FormElement {

    // Group node under the registry root to which all tax declaration fields belong
    private static final TaxDeclarationFields taxDeclarationGroup = new TaxDeclarationFields(EgSection.eg,
            "EG_TD");

    /**
     * taxDeclarationGroup must stay declared above this line. Static initializers run top to
     * bottom, and a simple-name reference to a static field before its declaration does not
     * compile. Each field takes the group, a name string and an empty string. The Java identifier
     * and the name string are separate, so renaming the constant leaves the string passed to the
     * constructor unchanged.
     */
    public static final CheckboxField cb000 = new CheckboxField(taxDeclarationGroup, "Cb000", "");
    public static final CheckboxField cb000_1 = new CheckboxField(taxDeclarationGroup, "Cb000_1", "");
    public static final CheckboxField cb000_2 = new CheckboxField(taxDeclarationGroup, "Cb000_2", "");
    /**
     * Cb000, Cb000_1, Cb000_2 and Cb000_def are four independent objects. The suffix exists only
     * inside the name string, and nothing in this class links one to another.
     */
    public static final CheckboxField cb000_def = new CheckboxField(taxDeclarationGroup, "Cb000_def", "");
    /**
     * Cb001 repeats the same four-entry shape as Cb000, with a plain entry, _1, _2 and _def. Each
     * is its own constant with its own distinct name string.
     */
    public static final CheckboxField cb001 = new CheckboxField(taxDeclarationGroup, "Cb001", "");
    public static final CheckboxField cb001_1 = new CheckboxField(taxDeclarationGroup, "Cb001_1", "");
    public static final CheckboxField cb001_2 = new CheckboxField(taxDeclarationGroup, "Cb001_2", "");
    public static final CheckboxField cb001_def = new CheckboxField(taxDeclarationGroup, "Cb001_def", "");
    /**
     * The Cb numbering jumps from 001 to 008 here. Each constant still stands alone, so adding one
     * of the skipped numbers means adding a new line with its own distinct name string.
     */
    public static final CheckboxField cb008 = new CheckboxField(taxDeclarationGroup, "Cb008", "");
    public static final CheckboxField cb009 = new CheckboxField(taxDeclarationGroup, "Cb009", "");
    /**
     * From Cb008 to Cb027 the numbers run without gaps. None of these checkboxes gets a value or
     * label in this class, because the third argument is the empty string for every field declared
     * here.
     */
    public static final CheckboxField cb010 = new CheckboxField(taxDeclarationGroup, "Cb010", "");
    public static final CheckboxField cb011 = new CheckboxField(taxDeclarationGroup, "Cb011", "");
    public static final CheckboxField cb012 = new CheckboxField(taxDeclarationGroup, "Cb012", "");
    public static final CheckboxField cb013 = new CheckboxField(taxDeclarationGroup, "Cb013", "");
    public static final CheckboxField cb014 = new CheckboxField(taxDeclarationGroup, "Cb014", "");
    public static final CheckboxField cb015 = new CheckboxField(taxDeclarationGroup, "Cb015", "");
    public static final CheckboxField cb016 = new CheckboxField(taxDeclarationGroup, "Cb016", "");
    public static final CheckboxField cb017 = new CheckboxField(taxDeclarationGroup, "Cb017", "");
    public static final CheckboxField cb018 = new CheckboxField(taxDeclarationGroup, "Cb018", "");
    public static final CheckboxField cb019 = new CheckboxField(taxDeclarationGroup, "Cb019", "");
    public static final CheckboxField cb020 = new CheckboxField(taxDeclarationGroup, "Cb020", "");
    public static final CheckboxField cb021 = new CheckboxField(taxDeclarationGroup, "Cb021", "");
    public static final CheckboxField cb022 = new CheckboxField(taxDeclarationGroup, "Cb022", "");
    public static final CheckboxField cb023 = new CheckboxField(taxDeclarationGroup, "Cb023", "");
    public static final CheckboxField cb024 = new CheckboxField(taxDeclarationGroup, "Cb024", "");
    public static final CheckboxField cb025 = new CheckboxField(taxDeclarationGroup, "Cb025", "");
    public static final CheckboxField cb026 = new CheckboxField(taxDeclarationGroup, "Cb026", "");
    /**
     * Cb026 has _1 and _2 variants. The next number, Cb027, uses _2 and _3 and has no _1, so copy
     * the exact string when referring to one of these.
     */
    public static final CheckboxField cb026_1 = new CheckboxField(taxDeclarationGroup, "Cb026_1", "");
    public static final CheckboxField cb026_2 = new CheckboxField(taxDeclarationGroup, "Cb026_2", "");
    public static final CheckboxField cb027 = new CheckboxField(taxDeclarationGroup, "Cb027", "");
    public static final CheckboxField cb027_2 = new CheckboxField(taxDeclarationGroup, "Cb027_2", "");
    public static final CheckboxField cb027_3 = new CheckboxField(taxDeclarationGroup, "Cb027_3", "");
    /**
     * The DateFieldKey constants Dt000 to Dt003 follow the same parent, name and empty-string
     * pattern as the checkboxes. Any date handling belongs to DateFieldKey, not to this class.
     */
    public static final DateFieldKey dt000 = new DateFieldKey(taxDeclarationGroup, "Dt000", "");
    public static final DateFieldKey dt001 = new DateFieldKey(taxDeclarationGroup, "Dt001", "");
    public static final DateFieldKey dt002 = new DateFieldKey(taxDeclarationGroup, "Dt002", "");
    public static final DateFieldKey dt003 = new DateFieldKey(taxDeclarationGroup, "Dt003", "");
    /**
     * Lb002 and LbCanton are the only LabelFields in this group. LbCanton uses a mixed-case word
     * where the other field names here use a number, and its string is passed exactly as written.
     */
    public static final LabelField lb002 = new LabelField(taxDeclarationGroup, "Lb002", "");
    public static final LabelField lbCanton = new LabelField(taxDeclarationGroup, "LbCanton", "");
    /**
     * Li000 and Li001 are the only InputFields in this class built with true as the fourth
     * argument; every Tx entry near the end passes false. Check the InputField constructor before
     * switching one.
     */
    public static final InputField li000 = new InputField(taxDeclarationGroup, "Li000", "", true);
    public static final InputField li001 = new InputField(taxDeclarationGroup, "Li001", "", true);
    /**
     * TextFields make up most of the group. For a given number, the plain entry and its suffixed
     * variants are separate objects, and any relation between their values is not expressed here.
     */
    public static final TextField nr000 = new TextField(taxDeclarationGroup, "Nr000", "");
    public static final TextField nr001 = new TextField(taxDeclarationGroup, "Nr001", "");
    public static final TextField nr002 = new TextField(taxDeclarationGroup, "Nr002", "");
    public static final TextField nr003 = new TextField(taxDeclarationGroup, "Nr003", "");
    public static final TextField nr004 = new TextField(taxDeclarationGroup, "Nr004", "");
    public static final TextField nr005 = new TextField(taxDeclarationGroup, "Nr005", "");
    public static final TextField nr006 = new TextField(taxDeclarationGroup, "Nr006", "");
    public static final TextField nr007 = new TextField(taxDeclarationGroup, "Nr007", "");
    /**
     * Nr007 gets _1 and _2 variants, followed by _T. Most numbers from Nr007 to Nr017 repeat this
     * four-entry pattern.
     */
    public static final TextField nr007_1 = new TextField(taxDeclarationGroup, "Nr007_1", "");
    public static final TextField nr007_2 = new TextField(taxDeclarationGroup, "Nr007_2", "");
    public static final TextField nr007_T = new TextField(taxDeclarationGroup, "Nr007_T", "");
    public static final TextField nr008 = new TextField(taxDeclarationGroup, "Nr008", "");
    public static final TextField nr008_1 = new TextField(taxDeclarationGroup, "Nr008_1", "");
    public static final TextField nr008_2 = new TextField(taxDeclarationGroup, "Nr008_2", "");
    public static final TextField nr008_T = new TextField(taxDeclarationGroup, "Nr008_T", "");
    public static final TextField nr009 = new TextField(taxDeclarationGroup, "Nr009", "");
    public static final TextField nr009_1 = new TextField(taxDeclarationGroup, "Nr009_1", "");
    public static final TextField nr009_2 = new TextField(taxDeclarationGroup, "Nr009_2", "");
    public static final TextField nr009_T = new TextField(taxDeclarationGroup, "Nr009_T", "");
    public static final TextField nr010 = new TextField(taxDeclarationGroup, "Nr010", "");
    public static final TextField nr010_1 = new TextField(taxDeclarationGroup, "Nr010_1", "");
    public static final TextField nr010_2 = new TextField(taxDeclarationGroup, "Nr010_2", "");
    public static final TextField nr010_T = new TextField(taxDeclarationGroup, "Nr010_T", "");
    /**
     * Nr011 has _1 and _2 but no _T entry, unlike its neighbours. Code that refers to nr011_T will
     * not compile.
     */
    public static final TextField nr011 = new TextField(taxDeclarationGroup, "Nr011", "");
    public static final TextField nr011_1 = new TextField(taxDeclarationGroup, "Nr011_1", "");
    public static final TextField nr011_2 = new TextField(taxDeclarationGroup, "Nr011_2", "");
    public static final TextField nr012 = new TextField(taxDeclarationGroup, "Nr012", "");
    public static final TextField nr012_1 = new TextField(taxDeclarationGroup, "Nr012_1", "");
    public static final TextField nr012_2 = new TextField(taxDeclarationGroup, "Nr012_2", "");
    public static final TextField nr012_T = new TextField(taxDeclarationGroup, "Nr012_T", "");
    public static final TextField nr013 = new TextField(taxDeclarationGroup, "Nr013", "");
    public static final TextField nr013_1 = new TextField(taxDeclarationGroup, "Nr013_1", "");
    public static final TextField nr013_2 = new TextField(taxDeclarationGroup, "Nr013_2", "");
    public static final TextField nr013_T = new TextField(taxDeclarationGroup, "Nr013_T", "");
    public static final TextField nr014 = new TextField(taxDeclarationGroup, "Nr014", "");
    public static final TextField nr014_1 = new TextField(taxDeclarationGroup, "Nr014_1", "");
    public static final TextField nr014_2 = new TextField(taxDeclarationGroup, "Nr014_2", "");
    public static final TextField nr014_T = new TextField(taxDeclarationGroup, "Nr014_T", "");
    public static final TextField nr015 = new TextField(taxDeclarationGroup, "Nr015", "");
    public static final TextField nr015_1 = new TextField(taxDeclarationGroup, "Nr015_1", "");
    public static final TextField nr015_2 = new TextField(taxDeclarationGroup, "Nr015_2", "");
    public static final TextField nr015_T = new TextField(taxDeclarationGroup, "Nr015_T", "");
    public static final TextField nr016 = new TextField(taxDeclarationGroup, "Nr016", "");
    public static final TextField nr016_1 = new TextField(taxDeclarationGroup, "Nr016_1", "");
    public static final TextField nr016_2 = new TextField(taxDeclarationGroup, "Nr016_2", "");
    public static final TextField nr016_T = new TextField(taxDeclarationGroup, "Nr016_T", "");
    public static final TextField nr017 = new TextField(taxDeclarationGroup, "Nr017", "");
    public static final TextField nr017_1 = new TextField(taxDeclarationGroup, "Nr017_1", "");
    public static final TextField nr017_2 = new TextField(taxDeclarationGroup, "Nr017_2", "");
    public static final TextField nr017_T = new TextField(taxDeclarationGroup, "Nr017_T", "");
    /**
     * Nr018 and Nr019 have no suffixed variants.
     */
    public static final TextField nr018 = new TextField(taxDeclarationGroup, "Nr018", "");
    public static final TextField nr019 = new TextField(taxDeclarationGroup, "Nr019", "");
    /**
     * After Nr019 the numbering resumes at Nr052. Nr052 to Nr067 are plain entries with no
     * variants.
     */
    public static final TextField nr052 = new TextField(taxDeclarationGroup, "Nr052", "");
    public static final TextField nr053 = new TextField(taxDeclarationGroup, "Nr053", "");
    public static final TextField nr054 = new TextField(taxDeclarationGroup, "Nr054", "");
    public static final TextField nr055 = new TextField(taxDeclarationGroup, "Nr055", "");
    public static final TextField nr056 = new TextField(taxDeclarationGroup, "Nr056", "");
    public static final TextField nr057 = new TextField(taxDeclarationGroup, "Nr057", "");
    public static final TextField nr058 = new TextField(taxDeclarationGroup, "Nr058", "");
    public static final TextField nr059 = new TextField(taxDeclarationGroup, "Nr059", "");
    public static final TextField nr060 = new TextField(taxDeclarationGroup, "Nr060", "");
    public static final TextField nr061 = new TextField(taxDeclarationGroup, "Nr061", "");
    public static final TextField nr062 = new TextField(taxDeclarationGroup, "Nr062", "");
    public static final TextField nr063 = new TextField(taxDeclarationGroup, "Nr063", "");
    public static final TextField nr064 = new TextField(taxDeclarationGroup, "Nr064", "");
    public static final TextField nr065 = new TextField(taxDeclarationGroup, "Nr065", "");
    public static final TextField nr066 = new TextField(taxDeclarationGroup, "Nr066", "");
    public static final TextField nr067 = new TextField(taxDeclarationGroup, "Nr067", "");
    public static final TextField nr068 = new TextField(taxDeclarationGroup, "Nr068", "");
    /**
     * From Nr068 to Nr078 the variants use _2, _3 and _T instead of the _1 and _2 seen in the
     * Nr007 to Nr017 run.
     */
    public static final TextField nr068_2 = new TextField(taxDeclarationGroup, "Nr068_2", "");
    public static final TextField nr068_3 = new TextField(taxDeclarationGroup, "Nr068_3", "");
    public static final TextField nr068_T = new TextField(taxDeclarationGroup, "Nr068_T", "");
    public static final TextField nr069 = new TextField(taxDeclarationGroup, "Nr069", "");
    public static final TextField nr069_2 = new TextField(taxDeclarationGroup, "Nr069_2", "");
    public static final TextField nr069_3 = new TextField(taxDeclarationGroup, "Nr069_3", "");
    public static final TextField nr069_T = new TextField(taxDeclarationGroup, "Nr069_T", "");
    public static final TextField nr070 = new TextField(taxDeclarationGroup, "Nr070", "");
    public static final TextField nr070_2 = new TextField(taxDeclarationGroup, "Nr070_2", "");
    public static final TextField nr070_3 = new TextField(taxDeclarationGroup, "Nr070_3", "");
    public static final TextField nr070_T = new TextField(taxDeclarationGroup, "Nr070_T", "");
    public static final TextField nr071 = new TextField(taxDeclarationGroup, "Nr071", "");
    public static final TextField nr071_2 = new TextField(taxDeclarationGroup, "Nr071_2", "");
    public static final TextField nr071_3 = new TextField(taxDeclarationGroup, "Nr071_3", "");
    public static final TextField nr071_T = new TextField(taxDeclarationGroup, "Nr071_T", "");
    /**
     * Nr072 has _2 and _3 but no _T, and it is the only number between Nr068 and Nr078 without
     * one.
     */
    public static final TextField nr072 = new TextField(taxDeclarationGroup, "Nr072", "");
    public static final TextField nr072_2 = new TextField(taxDeclarationGroup, "Nr072_2", "");
    public static final TextField nr072_3 = new TextField(taxDeclarationGroup, "Nr072_3", "");
    public static final TextField nr073 = new TextField(taxDeclarationGroup, "Nr073", "");
    public static final TextField nr073_2 = new TextField(taxDeclarationGroup, "Nr073_2", "");
    public static final TextField nr073_3 = new TextField(taxDeclarationGroup, "Nr073_3", "");
    public static final TextField nr073_T = new TextField(taxDeclarationGroup, "Nr073_T", "");
    public static final TextField nr074 = new TextField(taxDeclarationGroup, "Nr074", "");
    public static final TextField nr074_2 = new TextField(taxDeclarationGroup, "Nr074_2", "");
    public static final TextField nr074_3 = new TextField(taxDeclarationGroup, "Nr074_3", "");
    public static final TextField nr074_T = new TextField(taxDeclarationGroup, "Nr074_T", "");
    public static final TextField nr075 = new TextField(taxDeclarationGroup, "Nr075", "");
    public static final TextField nr075_2 = new TextField(taxDeclarationGroup, "Nr075_2", "");
    public static final TextField nr075_3 = new TextField(taxDeclarationGroup, "Nr075_3", "");
    public static final TextField nr075_T = new TextField(taxDeclarationGroup, "Nr075_T", "");
    public static final TextField nr076 = new TextField(taxDeclarationGroup, "Nr076", "");
    public static final TextField nr076_2 = new TextField(taxDeclarationGroup, "Nr076_2", "");
    public static final TextField nr076_3 = new TextField(taxDeclarationGroup, "Nr076_3", "");
    public static final TextField nr076_T = new TextField(taxDeclarationGroup, "Nr076_T", "");
    public static final TextField nr077 = new TextField(taxDeclarationGroup, "Nr077", "");
    public static final TextField nr077_2 = new TextField(taxDeclarationGroup, "Nr077_2", "");
    public static final TextField nr077_3 = new TextField(taxDeclarationGroup, "Nr077_3", "");
    public static final TextField nr077_T = new TextField(taxDeclarationGroup, "Nr077_T", "");
    public static final TextField nr078 = new TextField(taxDeclarationGroup, "Nr078", "");
    public static final TextField nr078_2 = new TextField(taxDeclarationGroup, "Nr078_2", "");
    public static final TextField nr078_3 = new TextField(taxDeclarationGroup, "Nr078_3", "");
    public static final TextField nr078_T = new TextField(taxDeclarationGroup, "Nr078_T", "");
    /**
     * The numbering resumes at Nr111 and runs without gaps or variants to Nr168.
     */
    public static final TextField nr111 = new TextField(taxDeclarationGroup, "Nr111", "");
    public static final TextField nr112 = new TextField(taxDeclarationGroup, "Nr112", "");
    public static final TextField nr113 = new TextField(taxDeclarationGroup, "Nr113", "");
    public static final TextField nr114 = new TextField(taxDeclarationGroup, "Nr114", "");
    public static final TextField nr115 = new TextField(taxDeclarationGroup, "Nr115", "");
    public static final TextField nr116 = new TextField(taxDeclarationGroup, "Nr116", "");
    public static final TextField nr117 = new TextField(taxDeclarationGroup, "Nr117", "");
    public static final TextField nr118 = new TextField(taxDeclarationGroup, "Nr118", "");
    public static final TextField nr119 = new TextField(taxDeclarationGroup, "Nr119", "");
    public static final TextField nr120 = new TextField(taxDeclarationGroup, "Nr120", "");
    public static final TextField nr121 = new TextField(taxDeclarationGroup, "Nr121", "");
    public static final TextField nr122 = new TextField(taxDeclarationGroup, "Nr122", "");
    public static final TextField nr123 = new TextField(taxDeclarationGroup, "Nr123", "");
    public static final TextField nr124 = new TextField(taxDeclarationGroup, "Nr124", "");
    public static final TextField nr125 = new TextField(taxDeclarationGroup, "Nr125", "");
    public static final TextField nr126 = new TextField(taxDeclarationGroup, "Nr126", "");
    public static final TextField nr127 = new TextField(taxDeclarationGroup, "Nr127", "");
    public static final TextField nr128 = new TextField(taxDeclarationGroup, "Nr128", "");
    public static final TextField nr129 = new TextField(taxDeclarationGroup, "Nr129", "");
    public static final TextField nr130 = new TextField(taxDeclarationGroup, "Nr130", "");
    public static final TextField nr131 = new TextField(taxDeclarationGroup, "Nr131", "");
    public static final TextField nr132 = new TextField(taxDeclarationGroup, "Nr132", "");
    public static final TextField nr133 = new TextField(taxDeclarationGroup, "Nr133", "");
    public static final TextField nr134 = new TextField(taxDeclarationGroup, "Nr134", "");
    public static final TextField nr135 = new TextField(taxDeclarationGroup, "Nr135", "");
    public static final TextField nr136 = new TextField(taxDeclarationGroup, "Nr136", "");
    public static final TextField nr137 = new TextField(taxDeclarationGroup, "Nr137", "");
    public static final TextField nr138 = new TextField(taxDeclarationGroup, "Nr138", "");
    public static final TextField nr139 = new TextField(taxDeclarationGroup, "Nr139", "");
    public static final TextField nr140 = new TextField(taxDeclarationGroup, "Nr140", "");
    public static final TextField nr141 = new TextField(taxDeclarationGroup, "Nr141", "");
    public static final TextField nr142 = new TextField(taxDeclarationGroup, "Nr142", "");
    public static final TextField nr143 = new TextField(taxDeclarationGroup, "Nr143", "");
    public static final TextField nr144 = new TextField(taxDeclarationGroup, "Nr144", "");
    public static final TextField nr145 = new TextField(taxDeclarationGroup, "Nr145", "");
    public static final TextField nr146 = new TextField(taxDeclarationGroup, "Nr146", "");
    public static final TextField nr147 = new TextField(taxDeclarationGroup, "Nr147", "");
    public static final TextField nr148 = new TextField(taxDeclarationGroup, "Nr148", "");
    public static final TextField nr149 = new TextField(taxDeclarationGroup, "Nr149", "");
    public static final TextField nr150 = new TextField(taxDeclarationGroup, "Nr150", "");
    public static final TextField nr151 = new TextField(taxDeclarationGroup, "Nr151", "");
    public static final TextField nr152 = new TextField(taxDeclarationGroup, "Nr152", "");
    public static final TextField nr153 = new TextField(taxDeclarationGroup, "Nr153", "");
    public static final TextField nr154 = new TextField(taxDeclarationGroup, "Nr154", "");
    public static final TextField nr155 = new TextField(taxDeclarationGroup, "Nr155", "");
    public static final TextField nr156 = new TextField(taxDeclarationGroup, "Nr156", "");
    public static final TextField nr157 = new TextField(taxDeclarationGroup, "Nr157", "");
    public static final TextField nr158 = new TextField(taxDeclarationGroup, "Nr158", "");
    public static final TextField nr159 = new TextField(taxDeclarationGroup, "Nr159", "");
    public static final TextField nr160 = new TextField(taxDeclarationGroup, "Nr160", "");
    public static final TextField nr161 = new TextField(taxDeclarationGroup, "Nr161", "");
    public static final TextField nr162 = new TextField(taxDeclarationGroup, "Nr162", "");
    public static final TextField nr163 = new TextField(taxDeclarationGroup, "Nr163", "");
    public static final TextField nr164 = new TextField(taxDeclarationGroup, "Nr164", "");
    public static final TextField nr165 = new TextField(taxDeclarationGroup, "Nr165", "");
    public static final TextField nr166 = new TextField(taxDeclarationGroup, "Nr166", "");
    public static final TextField nr167 = new TextField(taxDeclarationGroup, "Nr167", "");
    public static final TextField nr168 = new TextField(taxDeclarationGroup, "Nr168", "");
    /**
     * The TableField constants Tb000 to Tb007 use the same parent and empty third argument.
     * Nothing here attaches rows or columns to them, so any inner structure comes from TableField
     * or from the code that uses these tables.
     */
    public static final TableField tb000 = new TableField(taxDeclarationGroup, "Tb000", "");
    public static final TableField tb001 = new TableField(taxDeclarationGroup, "Tb001", "");
    public static final TableField tb002 = new TableField(taxDeclarationGroup, "Tb002", "");
    public static final TableField tb003 = new TableField(taxDeclarationGroup, "Tb003", "");
    public static final TableField tb004 = new TableField(taxDeclarationGroup, "Tb004", "");
    public static final TableField tb005 = new TableField(taxDeclarationGroup, "Tb005", "");
    public static final TableField tb006 = new TableField(taxDeclarationGroup, "Tb006", "");
    public static final TableField tb007 = new TableField(taxDeclarationGroup, "Tb007", "");
    /**
     * Each Tx field is an InputField built with false as the fourth argument, the opposite of
     * Li000 and Li001 above.
     */
    public static final InputField tx000 = new InputField(taxDeclarationGroup, "Tx000", "", false);
    /**
     * Tx000 is followed by Tx000_0 to Tx000_3, which start at zero, unlike the variants of the Cb
     * and Nr entries, which start at _1 or _2. Tx001 to Tx008 then have no variants.
     */
    public static final InputField tx000_0 = new InputField(taxDeclarationGroup, "Tx000_0", "", false);
    public static final InputField tx000_1 = new InputField(taxDeclarationGroup, "Tx000_1", "", false);
    public static final InputField tx000_2 = new InputField(taxDeclarationGroup, "Tx000_2", "", false);
    public static final InputField tx000_3 = new InputField(taxDeclarationGroup, "Tx000_3", "", false);
    public static final InputField tx001 = new InputField(taxDeclarationGroup, "Tx001", "", false);
    public static final InputField tx002 = new InputField(taxDeclarationGroup, "Tx002", "", false);
    public static final InputField tx003 = new InputField(taxDeclarationGroup, "Tx003", "", false);
    public static final InputField tx004 = new InputField(taxDeclarationGroup, "Tx004", "", false);
    public static final InputField tx005 = new InputField(taxDeclarationGroup, "Tx005", "", false);
    public static final InputField tx006 = new InputField(taxDeclarationGroup, "Tx006", "", false);
    public static final InputField tx007 = new InputField(taxDeclarationGroup, "Tx007", "", false);
    /**
     * Tx008 is the last field built. If any constructor above throws, class initialization fails
     * with ExceptionInInitializerError, and later uses of the class raise NoClassDefFoundError. A
     * single failing entry therefore makes every constant in this class unreachable.
     */
    public static final InputField tx008 = new InputField(taxDeclarationGroup, "Tx008", "", false);

    // Private constructor used to create the static fields
    private TaxDeclarationFields(FormContainer parent, String name) {
        // For the static instance, parent is EgSection.eg as it stands when this class
        // initializes. Since taxDeclarationGroup is final, that reading is made only once.
        super(parent, name);
    }
}
