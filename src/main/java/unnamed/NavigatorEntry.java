package unnamed;

/**
 * Where the navigator leads for a key: a form and the row in it (-1: the form as a whole).
 */
public class NavigatorEntry {

    private final FormItem form;
    private final int row;

    public NavigatorEntry(FormItem form, int row) {
        this.form = form;
        this.row = row;
    }

    public FormItem getForm() {
        return form;
    }

    public int getRow() {
        return row;
    }
}
