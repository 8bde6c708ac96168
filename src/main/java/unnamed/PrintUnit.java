package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One form of a print with its sheets; with no form, every form of the declaration.
 */
public class PrintUnit {

    private final AbstractTaxData taxData;
    private final FormItem form;
    private final PrintSettings.Options settings = new PrintSettings.Options();

    public PrintUnit(AbstractTaxData taxData, FormItem form) {
        this.taxData = taxData;
        this.form = form;
    }

    public FormItem getFormItem() {
        return form;
    }

    public PrintSettings.Options getSettings() {
        return settings;
    }

    /** The forms this unit prints. */
    public List<FormItem> getForms() {
        List<FormItem> forms = new ArrayList<FormItem>();
        if (form != null) {
            forms.add(form);
        } else {
            forms.addAll(new FormList(taxData).getForms());
        }
        return forms;
    }

    public PrintablePage[] getPages() {
        List<PrintablePage> pages = new ArrayList<PrintablePage>();
        for (FormItem item : getForms()) {
            for (int i = 0; i < item.getPageCount(); i++) {
                if (item.getPage(i).isSelected()) {
                    pages.add(new PrintablePage(taxData, item, i));
                }
            }
        }
        return pages.toArray(new PrintablePage[pages.size()]);
    }
}
