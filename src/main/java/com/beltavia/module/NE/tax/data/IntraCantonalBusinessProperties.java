/*
 * Keeps up to 20 repeated entries of type IntraCantonalBusinessProperty and gathers results from
 * them for printing, summary checks and last year's import. getBarcodeContent concatenates a label
 * from each printable entry, numbering them consecutively. hasLargeMaintenance asks each entry in
 * turn. importLastYear reads form sheets keyed "F00" to "F19" and fills entries in order.
 * buildBindings produces one two-way binding for "/properties/p2/businessPropertyIntraCantonal",
 * and the entries then bind their own fields.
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

public final class IntraCantonalBusinessProperties extends CardHost implements Bindable {

	private static final Logger logger = Logger.getLogger(IntraCantonalBusinessProperties.class.getName());

	public IntraCantonalBusinessProperties(TaxData taxData) {
		super(taxData, (byte) 33);
	}

	@Override
	public String getNamespace() {
		return "A51ENH";
	}

	@Override
	public ValueModule createSubForm() {
		// getBarcodeContent and hasLargeMaintenance cast every entry to this type, so entries must
		// keep being created as IntraCantonalBusinessProperty.
		return new IntraCantonalBusinessProperty(getOwner());
	}

	@Override
	public String getBarcodeContent() {
		StringBuffer sb = new StringBuffer();
		// Only printable entries are counted and labelled. buildLabel also rewrites the entry's
		// code lines with this number, so skipping an empty first entry makes the second entry's
		// codes use position 1.
		int i = 0;
		for (int j = 0; j < size(); j++) {
			IntraCantonalBusinessProperty page = (IntraCantonalBusinessProperty) getEntryAt(j);
			if (page.isPrintable()) {
				i++;
				sb.append(page.buildLabel(i));
			}
		}
		return sb.toString();
	}

	/**
	 * @return true if one of the exported totals is not zero
	 */
	public boolean hasManagementStatement() {
		TextField[] revenues = new TextField[] { IntraCantonalKeys.EXPORTED_INCOME, IntraCantonalKeys.EXPORTED_WEALTH };
		for (TextField revenue : revenues) {
			// Unresolvable totals are logged and skipped. The result is true as soon as either
			// exported total is non-zero.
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
	 * @return true if any entry has a maintenance row with a total above 5000
	 */
	public boolean hasLargeMaintenance() {
		// Delegates to each entry, where the 5000 threshold is applied per maintenance row, and
		// returns on the first match.
		Iterator it = rowIterator();
		while (it.hasNext()) {
			IntraCantonalBusinessProperty next = (IntraCantonalBusinessProperty) it.next();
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
		return 20;
	}

	@Override
	public String getEntryKey(int index) {
		DecimalFormat nf = new DecimalFormat("00");
		// Unlike the extra-cantonal host, there is no offset here: index 0 gives "F00" and index
		// 19 gives "F19".
		return "F" + nf.format(index);
	}

	@Override
	public void importLastYear(TaxDocument doc, ImportSettings datePassed) {
		// idx advances only for sheets whose field "A017" is affirmative, so accepted sheets fill
		// entries 0, 1, 2 in order whatever their key number.
		int idx = -1;
		int count = getMaxEntries();
		for (int i = 0; i < count; i++) {
			FormSheet form = doc.getForm(getEntryKey(i));
			if (form != null && form.getPage(0) != null) {
				FormField field0 = form.getPage(0).getField("A017");
				if (isAffirmative(field0)) {
					idx++;
					// A new entry is added only once idx passes the last existing entry. Earlier
					// entries are overwritten.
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
			// A null field is treated as not selected. Otherwise the value must match one of the
			// two literal strings.
			return "ü".equals(field0.getValue()) || "1".equals(field0.getValue());
		} else {
			return false;
		}
	}

	@Override
	public List<Binding> buildBindings(final DataSession session, BindingFactory factory, DataContext context) {
		// Entry pages receive the child context from the nested creator and build their own
		// bindings with the captured session and factory.
		return Collections.singletonList(factory.createBinding(this, context.forScope(session.resolveScopeId("/properties/p2/")), 
				"/properties/p2/businessPropertyIntraCantonal", BindingMode.TwoWay, new BindingCreator() {
					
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
