package unnamed;

/**
 * What the print needs to know of one form before it is rendered: its page count.
 */
public class DocumentMemento {

    private final FormItem form;

    public DocumentMemento(FormItem form) {
        this.form = form;
    }

    public int getPageCount() {
        return form.getPageCount();
    }
}
