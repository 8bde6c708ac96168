package com.beltavia.module.NE.tax.data;

import java.util.Collections;
import java.util.List;

import unnamed.AbstractTaxData;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.BindingPage;
import unnamed.CardHost;
import unnamed.Configurable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ImportSettings;
import unnamed.ValueModule;

/**
 * Annex 5: the private buildings in Neuchâtel (A5NH), each an Annexe5Neuchatel page.
 */
public class PropertySection extends CardHost implements Bindable, Configurable {

	public PropertySection(TaxData owner) {
		super(owner, (byte) 27);
	}

	protected PropertySection(PropertySection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A5NH";
	}

	@Override
	public ValueModule createSubForm() {
		return new Annexe5Neuchatel(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		return getBarcodeContent();
	}

	/**
	 * Hands each of last year's entries to the entry of its index, added as "Ajouter une ligne" adds
	 * it where the list has fewer. The list's events wait during the takeover, so an added entry's
	 * element joins the data model here, as a section mapper adds it.
	 */
	@Override
	public void importLastYear(ValueModule source, ImportSettings settings) {
		PropertySection lastYear = (PropertySection) source;
		DataSession model = getOwner().getDocumentModel();
		for (int index = 0; index < lastYear.size(); index++) {
			if (index >= size()) {
				getTable().addRow();
				model.resolveArrayHandle(model.resolveReference("/properties/privatePropertyNE")).insertElement(index);
				getOwner().processUpdateList(model.getRootContext().getChangeTracker(), this);
			}
			AbstractTaxData.importLastYearModuleFromDC(getEntryAt(index), lastYear.getEntryAt(index), settings);
		}
	}

	/** Binds the entries two-way to the elements of /properties/privatePropertyNE; each entry binds its own fields. */
	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext context) {
		return Collections.singletonList(factory.bindCollection(this,
				context.forScope(session.resolveScopeId("/properties/")), "/properties/privatePropertyNE", BindingMode.TwoWay,
				(DataContext entryContext, BindingPage entry) -> ((Bindable) entry).buildBindings(session, factory, entryContext)));
	}
}
