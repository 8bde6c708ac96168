package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractFormItemBuilder;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ValueModule;

/**
 * The domain bindings of the IF page (TaxFormIf). Its fields are numbered form lines whose place in
 * the domain model no file of the program names, so the page binds none and keeps what is typed.
 */
class TaxFormIfBindings extends AbstractFormItemBuilder {

	TaxFormIfBindings(ValueModule module, DataSession session, BindingFactory bindingFactory) {
		super(module, session, bindingFactory);
	}

	@Override
	public List<Binding> createBindings(DataContext data, Map<String, String> replace) {
		return new ArrayList<Binding>();
	}
}
