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
 * Annex 5.1: the business buildings of the taxpayer abroad (A51CFH), each a ForeignBuildingAnnex page.
 */
public class RentSection extends CardHost implements Bindable {

	public RentSection(TaxData owner) {
		super(owner, (byte) 39);
	}

	protected RentSection(RentSection original) {
		super(original);
	}

	@Override
	public String getNamespace() {
		return "A51CFH";
	}

	@Override
	public ValueModule createSubForm() {
		return new ForeignBuildingAnnex(getOwner());
	}

	/** The barcode codes of the entries, numbered after the entries printed before them. */
	public String getBarcodeContent(int printedBefore) {
		StringBuffer content = new StringBuffer();
		int position = printedBefore;
		for (int i = 0; i < size(); i++) {
			ForeignBuildingAnnex page = (ForeignBuildingAnnex) getEntryAt(i);
			if (page.isPrintable()) {
				position++;
				content.append(page.renderSummary(position));
			}
		}
		return content.toString();
	}

	/** Binds the entries two-way to the elements of /properties/p1/businessPropertyAbroad; each entry binds its own fields. */
	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext context) {
		return Collections.singletonList(factory.bindCollection(this,
				context.forScope(session.resolveScopeId("/properties/p1/")), "/properties/p1/businessPropertyAbroad", BindingMode.TwoWay,
				(DataContext entryContext, BindingPage entry) -> ((Bindable) entry).buildBindings(session, factory, entryContext)));
	}
}
