package unnamed;

import java.util.Iterator;
import com.beltavia.app.tool.ModuleException;

/**
 * The page of one entry of a directory bound to an array of the domain model, and the base of the
 * canton's pages: setup labels the page, attaches its listeners and binds the reference data; the
 * hooks below default to nothing.
 */
public abstract class BindingPage extends ValueModule implements IndexedModule, Configurable {

    private ComboField titleField;
    private BaseField defaultFocus;

    protected BindingPage(AbstractTaxData owner, byte kind) {
        super(owner, kind);
    }

    protected BindingPage(BindingPage source) {
        super(source);
    }

    /** The position of this page among the entries of the directory or page group that holds it; -1 while none does. */
    public int getIndex() {
        for (Iterator<ValueOwner> modules = getOwner().iterateModules(); modules.hasNext();) {
            ValueOwner module = modules.next();
            if (module instanceof DirectoryNode) {
                int index = ((DirectoryNode) module).getChildren().indexOf(this);
                if (index >= 0)
                    return index;
            } else if (module instanceof GroupPanelBase) {
                GroupPanelBase group = (GroupPanelBase) module;
                for (int i = 0; i < group.getChildCount(); i++)
                    if (group.getChildAt(i) == this)
                        return i;
            }
        }
        return -1;
    }

    @Override
    public void setup(boolean initial) {
        super.setup(initial);
        applyLabels();
        initDefaults();
        updateFieldStates(isLocked());
        bindReferences();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        onDataLoaded(isLoaded());
    }

    @Override
    public void reset(boolean full) throws ModuleException {
        super.reset(full);
        resetValues();
    }

    /** After the declaration was loaded; loaded is true when the values came from a file. */
    public void onDataLoaded(boolean loaded) {
    }

    /** Sets the labels and headings of the page. */
    public void applyLabels() {
    }

    /** Sets default values and attaches the page's listeners and calculators. */
    public void initDefaults() {
    }

    /** Shows the shared reference data of the declaration on the page. */
    public void bindReferences() {
    }

    /** Clears what a reset leaves beside the values. */
    protected void resetValues() {
    }

    /** The name of the printed page. */
    public String getDocumentName() {
        return getNamespace();
    }

    /** Whether a printed page of the page is produced. */
    public boolean isPageEnabled(int page, int field) {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    /** The fields that must be filled for the page to count as filled in. */
    protected FieldKey[] getRequiredFields() {
        return new FieldKey[0];
    }

    /** Whether further entries may be added after this one. */
    public boolean isExtendable() {
        return false;
    }

    public boolean isMandatory() {
        return false;
    }

    public boolean isAutoFilled() {
        return false;
    }

    /** Whether values from another program may be taken over unchecked. */
    public void setTrustedDataSource(boolean trusted) {
    }

    public void setEditable(boolean editable) {
        setLocked(!editable);
    }

    /** Updates the page's values from the state of another page. */
    public void applySectionState(boolean automatic) {
    }

    /**
     * The page's part of the declaration's barcode: each entered value as key, "=", its text and
     * ";", in the order of the keys; a table gives each of its filled rows so, the key followed by
     * "." and the row's number, the text its cells' texts in the order of the columns, separated
     * by "|".
     */
    @Override
    public BarcodeWriter createBarcodeWriter() {
        return () -> {
            java.util.TreeMap<String, String> texts = new java.util.TreeMap<>();
            for (BaseField value : getValues()) {
                if (value instanceof TableModel) {
                    TableModel table = (TableModel) value;
                    for (int row = 0; row < table.getRowCount(); row++) {
                        if (!table.isRowEmpty(row, false))
                            texts.put(value.getKey() + "." + (row + 1), String.join("|", table.getCellTexts(row)));
                    }
                } else if (!value.isEmpty() && value.getKey() != null)
                    texts.put(value.getKey(), value.getDisplayText());
            }
            StringBuilder data = new StringBuilder();
            for (java.util.Map.Entry<String, String> text : texts.entrySet())
                data.append(text.getKey()).append('=').append(text.getValue()).append(';');
            return data.toString();
        };
    }

    /** Takes over last year's values of the same page of a declaration of this program. */
    public void importLastYear(ValueModule source, ImportSettings settings) throws Exception {
        importFrom(source);
    }

    /** Takes over last year's values from a declaration of another program; none by default. */
    public void importLastYear(TaxDocument source, ImportSettings settings) throws Exception {
    }

    /** Takes over one form of another program's declaration as this entry; none by default. */
    public void importLastYearEntry(TaxDocument document, FormSheet form, ImportSettings settings) throws Exception {
    }

    /** The export text of the page, or null when it has none. */
    public ReportBuilder createReportBuilder() {
        return null;
    }

    /** Whether the page holds a maintenance amount large enough to need its invoice. */
    public boolean hasLargeMaintenance() {
        return false;
    }

    /** Whether the page holds any entered value. */
    public boolean isUsed() {
        for (BaseField value : getValues()) {
            if (!value.isEmpty())
                return true;
        }
        return false;
    }

    /** Whether the page is printed: as an entry of a list, whether it holds any value. */
    public boolean isPrintable() {
        return isUsed();
    }

    /** Whether a barcode code of a page and line belongs to the page. */
    public boolean isValidCode(int page, int line) {
        return true;
    }

    /** The title of the entry as its directory lists it, such as the place of a building. */
    public ComboField getTitleField() {
        if (titleField == null)
            titleField = new ComboField(getNamespace() + ".title");
        return titleField;
    }

    /** The entry's number among the entries of its directory, as a value for messages. */
    public BaseField getHeaderField() {
        return new DateValueTarget("index", getIndex() + 1);
    }

    /** Refreshes the page after the pages beside it changed; wasRemoved when one was removed. */
    public void refresh(boolean wasRemoved) {
    }

    /** The page's view: the page itself, which keeps the field its view focuses first. */
    public BindingPage getView() {
        return this;
    }

    public void setDefaultFocus(BaseField field) {
        defaultFocus = field;
    }

    /** Reports the fields of the page to the collector; a page reports none unless it says so. */
    public void collectFields(FieldVisitor collector) {
    }
}
