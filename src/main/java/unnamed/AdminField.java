package unnamed;

/**
 * The fields of the admin page (AdminView), in its namespace "ADMIN". Their kinds give the cells
 * the page declares: its date, flag and main date are check cells, its amount a date cell.
 */
public final class AdminField {

    private static final FormContainer owner = new FormContainer("ADMIN");

    public static final InputField name = new InputField(owner, "Name", "");
    public static final InputField firstName = new InputField(owner, "FirstName", "");
    public static final InputField street = new InputField(owner, "Street", "");
    public static final InputField zip = new InputField(owner, "Zip", "");
    public static final CheckboxField date = new CheckboxField(owner, "Date", "");
    public static final CheckboxField flag = new CheckboxField(owner, "Flag", "");
    public static final CheckboxField mainDate = new CheckboxField(owner, "MainDate", "");
    public static final DateFieldKey amount = new DateFieldKey(owner, "Amount", "");
    public static final InputField code = new InputField(owner, "Code", "");
    public static final InputField note = new InputField(owner, "Note", "");

    private AdminField() {
    }
}
