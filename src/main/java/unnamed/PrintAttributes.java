package unnamed;

/**
 * One record printed on originals: the form, its title and subtitle and its number of sheets.
 */
public class PrintAttributes {

    private final FormItem form;
    private final String subtitle;

    public PrintAttributes(FormItem form, String subtitle) {
        this.form = form;
        this.subtitle = subtitle;
    }

    public FormItem getForm() {
        return form;
    }

    public String getTitle() {
        return form.getTitle();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return form.getPageCount();
    }
}
