package unnamed;

/**
 * One sheet of a printable form: its index in the form and whether it is printed on its own.
 */
public class FormPage {

    private final FormItem form;
    private final int index;
    private boolean printSeparate;
    private boolean selected = true;

    public FormPage(FormItem form, int index) {
        this.form = form;
        this.index = index;
    }

    public FormItem getForm() {
        return form;
    }

    public int getIndex() {
        return index;
    }

    public boolean isPrintSeparate() {
        return printSeparate;
    }

    public void setPrintSeparate(boolean printSeparate) {
        this.printSeparate = printSeparate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The element of the sheet with this name; null: the sheet has none. */
    public ReportElement findElement(String name) {
        return null;
    }
}
