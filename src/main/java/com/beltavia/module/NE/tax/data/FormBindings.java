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
 * Binds the children count and the supported persons of the main form (GH) to the domain model,
 * with the same paths as the person details form (FamilyMapper).
 */
public class FormBindings extends AbstractFormItemBuilder {

	public FormBindings(ValueModule root, DataSession session, BindingFactory bindingFactory) {
		super(root, session, bindingFactory);
	}

	@Override
	public List<Binding> createBindings(DataContext data, Map<String, String> replace) {
		List<Binding> list = new ArrayList<Binding>();

		DataContext dataContext = resolveContext(data, replacePath("/children/", replace));
		list.add(bindValue(TaxFormFields.childDeductionFactor, dataContext,
				replacePath("/children/displayChildCountWithDeduction", replace)));

		dataContext = resolveContext(data, replacePath("/supportedPersons/", replace));
		list.add(bindValue(TaxFormFields.nrSupportedPersonsCount, dataContext,
				replacePath("/supportedPersons/displayPersonsCount", replace)));
		// The living-in-household flag feeds the yes and the no box, as on the person details form,
		// each through its own spec (the page's YesNoValueConverter).
		addTableColumns(TaxFormFields.table001, TaxFormFields.cb037, TaxFormFields.cb038);
		list.add(bindTable(TaxFormFields.table001, dataContext,
				replacePath("/supportedPersons/supportedPersons", replace),
				new String[] { "name", "relationDegree", "isLivingInTaxablePersonHousehold", "isLivingInTaxablePersonHousehold" },
				new FieldKey[] { TaxFormFields.tx049, TaxFormFields.tx050, TaxFormFields.cb037, TaxFormFields.cb038 }));
		return list;
	}
}
