package unnamed;

/**
 * Single "EG_WH" group, created with its fields once at class initialization. The private
 * constructor allows no other instance.
 */
public final class WithholdingFields extends FormElement {


    // Group node under the registry root to which all fields of this class belong

    private static final WithholdingFields whGroup = new WithholdingFields(EgSection.eg, "EG_WH");

    /**
     * whGroup is declared above, so it is already set when these constructors run.
     */
    public static final CheckboxField cb000 = new CheckboxField(whGroup, "Cb000", "");
    /**
     * Li000 passes false here, while Li000 under "EG_TD" and "EG_US" passes true.
     */
    public static final InputField li000 = new InputField(whGroup, "Li000", "", false);
    public static final TextField nr008 = new TextField(whGroup, "Nr008", "");
    public static final TextField nr101 = new TextField(whGroup, "Nr101", "");
    public static final TextField nr101_T = new TextField(whGroup, "Nr101_T", "");
    public static final TextField nr102 = new TextField(whGroup, "Nr102", "");
    public static final TextField nr102_GT = new TextField(whGroup, "Nr102_GT", "");
    public static final TextField nr102_T = new TextField(whGroup, "Nr102_T", "");
    public static final TextField nr102_U = new TextField(whGroup, "Nr102_U", "");
    public static final TextField nr103 = new TextField(whGroup, "Nr103", "");
    public static final TextField nr103_T = new TextField(whGroup, "Nr103_T", "");
    public static final TableField tbVVK = new TableField(whGroup, "TbVVK", "");
    public static final TableField tbVVK2 = new TableField(whGroup, "TbVVK2", "");
    public static final InputField tx100 = new InputField(whGroup, "Tx100", "", false);
    public static final InputField tx101 = new InputField(whGroup, "Tx101", "", false);

    // The same fields under the names the asset management cost bindings (AssetCostFieldBuilder)
    // use: TbVVK holds the securities (texts Tx100/Tx101, amounts Nr101-Nr103, their totals _T),
    // TbVVK2 the other expenses (Li000 and Nr008, as ReferenceDocumentsView fills them).
    public static final TableField EFFECTIVE_EXPENSES_SECURITY = tbVVK;
    public static final InputField SECURITY_IDENTIFICATION_NUMBER = tx100;
    public static final InputField SECURITY_FULL_DESCRIPTION = tx101;
    public static final TextField SECURITY_ADMINISTRATION_COSTS_EFFECTIVE = nr101;
    public static final TextField SECURITY_TAX_VALUE_FLAT_BASE = nr102;
    public static final TextField SECURITY_INTEREST_SAVINGS = nr103;
    public static final TableField EFFECTIVE_EXPENSES_OTHER = tbVVK2;
    public static final InputField OTHER_DESCRIPTION = li000;
    public static final TextField OTHER_AMOUNT = nr008;
    public static final TextField EFFECTIVE_EXPENSES_TOTAL = nr101_T;
    public static final TextField SECURITIES_TAX_VALUE_FLAT_BASE = nr102_T;
    public static final TextField SECURITIES_INTEREST_SAVINGS = nr103_T;
    public static final CheckboxField FLAT_CANTONAL_OPTION = cb000;
    public static final TextField FLAT_TOTAL = nr102_U;
    public static final TextField ASSET_MANAGEMENT_COSTS_AMOUNT = nr102_GT;

    // Private constructor used to create the static fields
    private WithholdingFields(FormContainer parent, String name) {
        super(parent, name);
    }
}
