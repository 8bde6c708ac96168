/*
 * Keeps up to 20 repeated entries, each created as a SpouseOutOfCantonPropertyPage, and gathers
 * results from them for the printed form, the summary checks and last year's import.
 * getBarcodeContent numbers only the printable entries and stores that count, so getEntryCount
 * reflects the most recent getBarcodeContent call and is 0 before the first one. importLastYear
 * scans the form sheets keyed "F50" to "F69" and fills entries in order, adding entries when more
 * are needed. buildBindings produces one two-way binding for
 * "/properties/p2/businessPropertyExtraCantonal", and each entry page then builds its own bindings
 * under it.
 */
package com.beltavia.module.NE.tax.data;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.BindingCreator;
import unnamed.BindingMode;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.Bindable;
import unnamed.BindingPage;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.BaseField;
import unnamed.EditableCell;
import unnamed.ValueModule;
import unnamed.CardHost;
import unnamed.ImportSettings;
import unnamed.LastYearImportable;
import unnamed.TextField;
import unnamed.TaxDocument;
import unnamed.FormField;
import unnamed.FormSheet;

public final class ExtraCantonalBusinessProperties extends CardHost implements Bindable {

	private static final Logger logger = Logger.getLogger(ExtraCantonalBusinessProperties.class.getName());

	private TaxData taxData;

	/**
	 * Written only by getBarcodeContent, so it holds the printable count from that method's last
	 * run.
	 */
	private int entryCount;
	
	public ExtraCantonalBusinessProperties(TaxData taxData) {
		super(taxData, (byte) 34);
		this.taxData = taxData;
	}

	@Override
	public String getNamespace() {
		return "A51EHH";
	}

	@Override
	public ValueModule createSubForm() {
		// Every entry must be a SpouseOutOfCantonPropertyPage, because getBarcodeContent and
		// anyEntryFlagged cast each entry to that type.
		return new SpouseOutOfCantonPropertyPage(getOwner());
	}

	@Override
	public void applyLabels() {
		super.applyLabels();
		bindField(ExtraCantonalKeys.TITLE).applyText("Immeuble(s) commerciaux hors canton");
	}

	@Override
	public String getBarcodeContent() {
		StringBuffer sb = new StringBuffer();
		// i counts printable entries only, so titles are numbered without gaps. With three entries
		// where the middle one is not printable, entry 0 gets title 1 and entry 2 gets title 2.
		int i = 0;
		for (int j = 0; j < size(); j++) {
			SpouseOutOfCantonPropertyPage page = (SpouseOutOfCantonPropertyPage) getEntryAt(j);
			if (page.isPrintable()) {
				i++;
				sb.append(page.buildRowTitle(i));
			}
		}
		entryCount = i;
		return sb.toString();
	}

	/**
	 * @return true if one of the exported totals is not zero
	 */
	public boolean hasManagementStatement() {
		TextField[] revenues = new TextField[] { SpousePropertyFields.EXPORTED_INCOME, SpousePropertyFields.EXPORTED_WEALTH };
		for (TextField revenue : revenues) {
			// A total that does not resolve to an EditableCell is logged, with an Exception
			// attached for its stack trace, and then skipped. The loop goes on to the other total,
			// so the method returns false when both totals are zero, unavailable or one of each.
			BaseField baseField = resolveValue(revenue.getName(), -1);
			if (baseField instanceof EditableCell) {
				EditableCell cell = (EditableCell) baseField;
				if (cell.getDoubleValue() != 0) {
					return true;
				}
			} else {
				logger.log(Level.WARNING, "unexpected", new Exception("Exported total for " + revenue.getName()
						+ " not available."));
			}
		}
		return false;
	}

	/**
	 * @return true if any entry has a high-value row
	 */
	public boolean anyEntryFlagged() {
		// Stops at the first entry that reports large maintenance, and returns false when there
		// are no entries.
		Iterator it = rowIterator();
		while (it.hasNext()) {
			SpouseOutOfCantonPropertyPage next = (SpouseOutOfCantonPropertyPage) it.next();
			if (next.hasLargeMaintenance()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isExtendable() {
		return false;
	}

	@Override
	public int getMaxEntries() {
		// Also bounds importLastYear, which probes exactly this many form keys.
		return 20;
	}

	@Override
	public String getEntryKey(int index) {
		// The "00" pattern pads to two digits, so index 0 gives "F50" and index 19 gives "F69".
		DecimalFormat nf = new DecimalFormat("00");
		return "F" + nf.format(50 + index);
	}

	@Override
	public void importLastYear(TaxDocument doc, ImportSettings datePassed) {
		// idx starts at -1 so the first accepted sheet fills entry 0. Entries are filled densely
		// whatever the sheet slot: if only F52 and F57 are accepted, they go into entries 0 and 1.
		int idx = -1;
		int count = getMaxEntries();
		for (int i = 0; i < count; i++) {
			FormSheet form = doc.getForm(getEntryKey(i));
			if (form != null && form.getPage(0) != null) {
				FormField field0 = form.getPage(0).getField("A001");
				if (isAffirmative(field0)) {
					idx++;
					// An entry is added only when idx has run past the last existing one. Existing
					// entries are reused and overwritten in place.
					if (idx > size() - 1) {
						addEntry();
					}
					ValueModule module = getEntryAt(idx);
					if (module instanceof LastYearImportable) {
						LastYearImportable importEntry = (LastYearImportable) module;
						importEntry.importLastYearEntry(doc, form, datePassed);
					} else {
						logger.warning("importLastYearFromVB() can not import entry for index " + idx
								+ ", does not implement appropriate interface");
					}
				}
			}
		}
	}

	private boolean isAffirmative(FormField field0) {
		if (field0 != null) {
			// A null field counts as not selected. Otherwise the value must equal one of these two
			// literal strings exactly.
			return "ü".equals(field0.getValue()) || "1".equals(field0.getValue());
		} else {
			return false;
		}
	}

	public int getEntryCount() {
		return entryCount;
	}

	@Override
	public List<Binding> buildBindings(final DataSession session, BindingFactory factory, DataContext context) {
		// The host's scope is resolved from "/properties/p2/". The nested creator casts each entry
		// page to Bindable and hands it the same session and factory with the target context, so
		// every entry maps its own fields.
		return Collections.singletonList(factory.createBinding(this, context.forScope(session.resolveScopeId("/properties/p2/")),
				"/properties/p2/businessPropertyExtraCantonal", BindingMode.TwoWay, new BindingCreator() {
					
					@Override
					public List<Binding> createBindings(DataContext target, BindingPage source) {
						Bindable composed = (Bindable) source;
						return composed.buildBindings(session, factory, target);
					}
				}));
	}

	@Override
	public boolean isEntryBased() {
		return true;
	}
}
