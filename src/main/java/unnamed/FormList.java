package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The printable forms of a declaration: one FormItem for each of its pages that
 * holds a value or prints a barcode, and after a card list one for each of its entries, the
 * data set of its index.
 */
public class FormList {

    /** Gives the form list of the open declaration. */
    public interface Holder {
        FormList getFormList();
    }

    private final List<FormItem> forms = new ArrayList<FormItem>();

    public FormList(AbstractTaxData taxData) {
        if (taxData != null) {
            for (ValueModule module : taxData.getAllModules()) {
                FormItem form = new FormItem(module, forms.size());
                if (!form.getLines().isEmpty() || module.createBarcodeWriter() != null) {
                    forms.add(form);
                }
                if (module instanceof DirectoryNode) {
                    for (int i = 0; i < ((DirectoryNode) module).size(); i++) {
                        FormItem entry = new FormItem(((DirectoryNode) module).getRow(i), forms.size());
                        entry.selectDataSet(i);
                        forms.add(entry);
                    }
                }
            }
        }
    }

    public List<FormItem> getForms() {
        return forms;
    }

    public List<FormItem> getAllForms() {
        return forms;
    }

    /** The declaration's main form: the first; null with none. */
    public FormItem getMainForm() {
        return forms.isEmpty() ? null : forms.get(0);
    }

    /** The form of the key that stands for the page with the instance id (documentId). */
    public FormItem findForm(String formKey, String documentId) {
        for (FormItem form : forms) {
            if (form.getFormKey().equals(formKey) && form.getDocumentId().equals(documentId)) {
                return form;
            }
        }
        return null;
    }
}
