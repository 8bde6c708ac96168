package com.beltavia.module.NE.tax.data;

import java.util.Collections;
import java.util.List;

import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.BindingPage;
import unnamed.CardHost;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ValueModule;

/**
 * Annex 5: the private buildings in Neuchâtel (A5NH), each an Annexe5Neuchatel page.
 */
public class PropertySection extends CardHost implements Bindable {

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

	/** Binds the entries two-way to the elements of /properties/privatePropertyNE; each entry binds its own fields. */
	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext context) {
		return Collections.singletonList(factory.bindCollection(this,
				context.forScope(session.resolveScopeId("/properties/")), "/properties/privatePropertyNE", BindingMode.TwoWay,
				(DataContext entryContext, BindingPage entry) -> ((Bindable) entry).buildBindings(session, factory, entryContext)));
	}
}
