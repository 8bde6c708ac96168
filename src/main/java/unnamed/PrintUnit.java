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
    private boolean filled;
    private java.awt.print.Pageable pageable;

    public PrintUnit(AbstractTaxData taxData, FormItem form) {
        this.taxData = taxData;
        this.form = form;
    }

    public FormItem getFormItem() {
        return form;
    }

    /** The form of the unit; null: every form of the declaration. */
    public FormItem getForm() {
        return form;
    }

    /** Whether the unit's form is printed by a Jasper report (DynamicPrintRunner fills it). */
    public boolean isDynamic() {
        return form != null && form.getReportDefinition() != null;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public java.awt.print.Pageable getPageable() {
        return pageable;
    }

    public void setPageable(java.awt.print.Pageable pageable) {
        this.pageable = pageable;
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
        if (isDynamic()) {
            List<PrintablePage> pages = PrintJobBuilder.createPageJobs(taxData.getContext(), this,
                    new FormDefinition(form, new FormList(taxData)), null);
            return pages.toArray(new PrintablePage[pages.size()]);
        }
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
