package unnamed;

/**
 * The print definition of one form of a declaration: the form and the document (the declaration's
 * printable forms) it belongs to.
 */
public class FormDefinition {

    private final FormItem form;
    private final FormList document;

    public FormDefinition(FormItem form, FormList document) {
        this.form = form;
        this.document = document;
    }

    public FormItem getForm() {
        return form;
    }

    public FormList getDocument() {
        return document;
    }
}
