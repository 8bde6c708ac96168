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

    /** Millimetres of a form's print layout on one sheet, below the header. */
    public static final int LAYOUT_MM_PER_PAGE = 210;

    private ValueModule module;
    private final int rowOrder;
    /** Which of the entries of its card list the page is (0 for the first); -1 for a page of its own. */
    private int dataSet = -1;
    private final List<FormPage> pages = new ArrayList<FormPage>();
    private boolean printed;
    private Date statusDate;
    /** The Jasper report that prints the form; null: the form prints its own sheets. */
    private ReportDefinition reportDefinition;
    private final PrintSettings.Options printSettings = new PrintSettings.Options();

    public FormItem(ValueModule module, int rowOrder) {
        this.module = module;
        this.rowOrder = rowOrder;
        initPages();
    }

    private void initPages() {
        pages.clear();
        int count = Math.max(1, (getLines().size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        ControlContainer layout = ControlContainer.forForm(getFormKey());
        if (layout != null) {
            count = layoutSheets(layout) + PrintablePage.listingSheets(module, layout).size();
        }
        for (int i = 0; i < count; i++) {
            pages.add(new FormPage(this, i));
        }
    }

    /** Lets the item stand for the dataSet-th page of its form (0: the first). */
    public void selectDataSet(int dataSet) {
        ValueModule page = module.getOwner().findModuleByName(getFormKey(), dataSet);
        if (page != null) {
            module = page;
            this.dataSet = dataSet;
            initPages();
        }
    }

    public ValueModule getModule() {
        return module;
    }

    public String getFormKey() {
        return module.getNamespace();
    }

    /**
     * The form's title: the module's title of its kind, else its text in the TaxData bundle, else its
     * key; an entry of a card list adds its number.
     */
    public String getTitle() {
        // The descriptor titles the common forms (codes above 100); a canton page has its namespace.
        byte kind = module.getKind().byteValue();
        String title = (kind > 100) ? module.getOwner().getTaxDataFactory().getModuleTitle(kind) : null;
        title = StringUtils.hasText(title) && !title.startsWith("[MISSING") ? title : text("title", getFormKey());
        return (dataSet >= 0) ? title + " " + (dataSet + 1) : title;
    }

    private String text(String key, String fallback) {
        String textKey = getFormKey() + "." + key + ".text";
        return LocaleResources.hasString("TaxData", textKey)
                ? LocaleResources.getFallbackString("TaxData", textKey) : fallback;
    }

    /** Label and text of each filled field of the form, in the form's order; a table's a line a filled row. */
    public List<String[]> getLines() {
        List<String[]> lines = new ArrayList<String[]>();
        for (BaseField field : module.getValues()) {
            if (field instanceof TableModel) {
                TableModel table = (TableModel) field;
                for (int row = 0; row < table.getRowCount(); row++) {
                    if (!table.isRowEmpty(row, false)) {
                        List<String> texts = new ArrayList<String>(table.getCellTexts(row));
                        texts.removeIf(text -> !StringUtils.hasText(text));
                        lines.add(new String[] {text(field.getKey(), field.getKey()) + " " + (row + 1),
                                String.join("; ", texts)});
                    }
                }
                continue;
            }
            String text = field.getDisplayText();
            if (field.isEmpty() || !StringUtils.hasText(text)) {
                continue;
            }
            lines.add(new String[] {text(field.getKey(), field.getKey()), text});
        }
        return lines;
    }

    public String getName() {
        return getFormKey();
    }

    public ReportDefinition getReportDefinition() {
        return reportDefinition;
    }

    /** The report parameters of the form: the text of each filled field under its key. */
    public java.util.Map<String, Object> getParameters() {
        java.util.Map<String, Object> parameters = new java.util.LinkedHashMap<String, Object>();
        for (BaseField field : module.getValues()) {
            if (!field.isEmpty()) {
                parameters.put(field.getKey(), field.getDisplayText());
            }
        }
        return parameters;
    }

    public PrintSettings.Options getPrintSettings() {
        return printSettings;
    }

    /** The print flags of the form's sheets; 0: none. */
    public int getPrintFlags() {
        return 0;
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

    /** Shows the form's page in the main window. */
    public void show() {
        module.getContext().getMainModule().openPage(getFormKey());
    }

    /** Shows the form's page; the row and column are where the user is led. */
    public void focus(Object row, int column) {
        show();
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /** The sheets a layout's controls take, LAYOUT_MM_PER_PAGE each. */
    static int layoutSheets(ControlContainer layout) {
        return (int) (layout.getLastY() / LAYOUT_MM_PER_PAGE) + 1;
    }
}
