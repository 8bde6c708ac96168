/*
 * Holds up to 20 property entries as cards, creating each one as an OutsideCantonAnnex, and
 * provides list-wide totals, print content and last-year import. initDefaults connects the wealth
 * and value totals to the entries' fields, and setup reconnects them on a non-initial call.
 * getBarcodeContent numbers the printable entries and stores the count that getEntryCount later
 * returns, so that count is current only after a print pass. buildBindings binds the whole list
 * two-way under one collection path and lets each entry build its own child bindings.
 */
package com.beltavia.module.NE.tax.data;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.BaseField;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.BindingCreator;
import unnamed.ElementScope;
import unnamed.CardHost;
import unnamed.TaxDocument;
import unnamed.FormSheet;
import unnamed.BindingPage;
import unnamed.DataContext;
import unnamed.FormField;
import unnamed.BindingPage;
import unnamed.LastYearImportable;
import unnamed.DataSession;
import unnamed.BindingFactory;
import unnamed.TextField;
import unnamed.Bindable;
import unnamed.EditableCell;
import unnamed.ImportSettings;

public final class OutsideCantonAnnexes extends CardHost implements Bindable {

    private static final Logger logger = Logger.getLogger(OutsideCantonAnnexes.class.getName());

    private TaxData taxData;
    /**
     * Set only by getBarcodeContent; it stays 0 until that method has run.
     */
    private int printedCount;

    public OutsideCantonAnnexes(TaxData taxData) {
        super(taxData, (byte) 28);
        this.taxData = taxData;
    }

    @Override
    public String getNamespace() {
        return "A5HH";
    }

    /*
     * Create a new Page
     */
    @Override
    public BindingPage createSubForm() {
        return new OutsideCantonAnnex(getOwner());
    }

    /*
     * Set some Page fields to defaults
     */
    @Override
    public void initDefaults() {
        super.initDefaults();

        bindField(AnnexListKeys.title).setText("Immeuble(s) privé(s) hors canton");
        bindField(AnnexListKeys.subtitle).setText("Valeur de répartition");

        // The totals are connected to the entries' taxableWealth and taxableValue fields rather
        // than being given values here.
        bindField(AnnexListKeys.wealthTotal).connectSource(resolveValue(AnnexKeys.taxableWealth.getName(), -1));
        bindField(AnnexListKeys.valueTotal).connectSource(resolveValue(AnnexKeys.taxableValue.getName(), -1));
    }

    /*
     * A reopened declaration connects its totals again
     */
    @Override
    public void setup(boolean initial) {
        super.setup(initial);
        if (!initial) {
            initDefaults();
        }
    }

    @Override
    public String getBarcodeContent() {
        StringBuffer buffer = new StringBuffer();
        int page_counter = 0;
        // page_counter counts only printable entries. With entries 0 and 2 printable and entry 1
        // not, they render as positions 1 and 2, and their barcode lines carry those numbers, not
        // the entry indexes.
        for (int z = 0; z < size(); z++) {
            OutsideCantonAnnex annex = (OutsideCantonAnnex) getEntryAt(z);
            if (annex.isPrintable()) {
                page_counter++;
                buffer.append(annex.renderEntry(page_counter));

            }
        }
        printedCount = page_counter;

        return buffer.toString();
    }

    public boolean hasManagementStatement() {
        // A field that is not a EditableCell is logged and counts as zero instead of failing.
        for (TextField key : new TextField[]{AnnexKeys.otherIncome, AnnexKeys.netIncome}) {
            // Returns true as soon as the resolved total for otherIncome or netIncome is non-zero;
            // both zero or unavailable gives false.
            BaseField val = resolveValue(key.getName(), -1);
            if (val instanceof EditableCell) {
                if (((EditableCell) val).getDoubleValue() != 0.0) {
                    return true;
                }
            } else {
                logger.log(Level.WARNING, "unexpected", new Exception("Exported total for " + key.getName() + " not available."));
            }

        }

        return false;
    }

    public boolean hasLargeMaintenance() {

        // True if any entry has a cost-grid row above 5000; an empty list gives false.
        for (Iterator itr = rowIterator(); itr.hasNext();) {
            OutsideCantonAnnex annex = (OutsideCantonAnnex) itr.next();

            if (annex.hasLargeMaintenance()) {
                return true;
            }
        }

        return false;
    }

    /*
     * Maximum number of entries in this element
     */
    @Override
    public int getMaxEntries() {
        return 20;
    }

    /*
     * Builds the key of the import table for each entry, starting from "H50".
     *
     * @param index Index representing the item number
     * @return The key of the import table.
     */
    @Override
    public String getEntryKey(int index) {
        DecimalFormat format = new DecimalFormat("00");

        // Index 0 gives "H50", and index 19, the last allowed by getMaxEntries, gives "H69".
        return "H" + format.format(50 + index);
    }

    /*
     * Imports the entries of the previous year.
     */
    @Override
    public void importLastYear(TaxDocument document, ImportSettings provider) {
        // Counter for the imported entries
        int actual_index = -1;

        for (int z = 0; z < getMaxEntries(); z++) {
            FormSheet table = document.getForm(getEntryKey(z));

            // Missing sheets, and sheets whose first page lacks an affirmative A001, are skipped
            // without using an entry. Imported entries therefore stay packed from position 0 even
            // when keys in between are absent.
            if (table == null || table.getPage(0) == null) {
                continue;
            }
            if (!isAffirmative(table.getPage(0).getField("A001"))) {
                continue;
            }
            // Add an entry if the index is not available yet
            actual_index++;
            if (actual_index > size() - 1) {
                addEntry();
            }

            BindingPage page = getEntryAt(actual_index);
            if (page instanceof LastYearImportable) {
                ((LastYearImportable) page).importLastYearEntry(document, table, provider);
            } else {
                logger.warning("importLastYearFromVB() can not import entry for index " + actual_index
                        + ", does not implement appropriate interface");
            }
        }
    }

    /**
     * Accepts only the two literal marker values; null, an empty value or any other value counts
     * as not set.
     */
    private boolean isAffirmative(FormField field) {
        if (field != null) {
            return "ü".equals(field.getValue()) || "1".equals(field.getValue());
        }
        return false;
    }

    public int getEntryCount() {
        return printedCount;

    }

    @Override
    public boolean isIndexedPrint() {
        return true;
    }

	@Override
	public List<Binding> buildBindings(final DataSession dataContext, BindingFactory target, final DataContext scope) {
		final ElementScope sourceA = dataContext.resolveScopeId("/properties/");
		// Each entry's child bindings come from its own buildBindings, whose path remap targets
		// this same collection path.
		return Collections.singletonList(target.bindCollection(this, scope.forScope(sourceA), "/properties/privatePropertyOtherCH", BindingMode.TwoWay, new BindingCreator() {
			@Override
			public List<Binding> createBindings(DataContext childScope, BindingPage item) {
				return ((Bindable) item).buildBindings(dataContext, target, childScope);
			}
		}));
	}
}
