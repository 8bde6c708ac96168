package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One printable form of the open declaration: a page of the declaration (ValueModule) with the
 * lines it prints (label and value of each filled field) and its print status.
 */
public class FormItem {

    /** Printed lines on one sheet. */
    public static final int LINES_PER_PAGE = 48;

    private final ValueModule module;
    private final int rowOrder;
    private final List<FormPage> pages = new ArrayList<FormPage>();
    private boolean printed;
    private Date statusDate;

    public FormItem(ValueModule module, int rowOrder) {
        this.module = module;
        this.rowOrder = rowOrder;
        int count = Math.max(1, (getLines().size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        for (int i = 0; i < count; i++) {
            pages.add(new FormPage(this, i));
        }
    }

    public ValueModule getModule() {
        return module;
    }

    public String getFormKey() {
        return module.getNamespace();
    }

    /** The form's title: its text in the TaxData bundle, else its key. */
    public String getTitle() {
        String title = module.resolveText("title");
        return StringUtils.hasText(title) && !title.endsWith(".text") ? title : getFormKey();
    }

    /** Label and text of each filled field of the form, in the form's order. */
    public List<String[]> getLines() {
        List<String[]> lines = new ArrayList<String[]>();
        for (BaseField field : module.getValues()) {
            String text = field.getDisplayText();
            if (field.isEmpty() || !StringUtils.hasText(text)) {
                continue;
            }
            String label = module.resolveText(field.getKey());
            if (!StringUtils.hasText(label) || label.endsWith(".text")) {
                label = field.getKey();
            }
            lines.add(new String[] {label, text});
        }
        return lines;
    }

    public String getDocumentId() {
        return module.getInstanceId();
    }

    public int getPrintVariant() {
        return 0;
    }

    public int getRowOrder() {
        return rowOrder;
    }

    public boolean isActive() {
        return true;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
        this.statusDate = printed ? new Date() : null;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public boolean hasMultiplePages() {
        return pages.size() > 1;
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getStoredPageCount() {
        return pages.size();
    }

    public FormPage getPage(int index) {
        return pages.get(index);
    }

    public boolean isExcludedForAuthorities() {
        return false;
    }

    public boolean isExcludedForTaxPayer() {
        return false;
    }

    public boolean isSupplement() {
        return false;
    }

    public boolean isDeleted() {
        return false;
    }

    public boolean isCancelled() {
        return false;
    }

    public boolean isExternal() {
        return false;
    }

    public boolean requiresAuthorityPrint() {
        return true;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
