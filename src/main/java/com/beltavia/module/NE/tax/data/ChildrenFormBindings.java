package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractFormItemBuilder;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.FieldKey;
import unnamed.ValueModule;

/**
 * Binds the list of children (KI_H) to the children of the domain model: name, birth date, place
 * of education and its expected end.
 */
class ChildrenFormBindings extends AbstractFormItemBuilder {

	ChildrenFormBindings(ValueModule module, DataSession session, BindingFactory bindingFactory) {
		super(module, session, bindingFactory);
	}

	@Override
	public List<Binding> createBindings(DataContext data, Map<String, String> replace) {
		List<Binding> list = new ArrayList<Binding>();
		DataContext dataContext = resolveContext(data, replacePath("/children/", replace));
		list.add(bindTable(ChildrenFieldKeys.CHILDREN, dataContext, replacePath("/children/children", replace),
				new String[] { "firstName", "birthDate", "educationLocation", "estimatedEducationEnd" },
				new FieldKey[] { ChildrenFieldKeys.NAME, ChildrenFieldKeys.BIRTH_DATE, ChildrenFieldKeys.SCHOOL, ChildrenFieldKeys.EDUCATION_END }));
		return list;
	}
}
