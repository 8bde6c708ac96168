package com.beltavia.module.NE.tax.data;

import unnamed.BaseField;
import unnamed.TaxCheckBindings;

/**
 * The check bindings of a full NE declaration (TaxData.runCaseProcessing).
 */
class TaxCaseProcessor extends TaxCheckBindings {

	TaxCaseProcessor(TaxData module, TaxData formContext) {
		super(module, formContext);
	}

	/** The net salary of the taxpayer on the main form (GH). */
	@Override
	public BaseField getNettolohnBaSt() {
		return ((TaxData) getFormContext()).getIncomeSection().bindField(TaxFormFields.nrNettolohn_BA_ST);
	}

	@Override
	public BaseField getNettolohnBaEg() {
		return ((TaxData) getFormContext()).getIncomeSection().bindField(TaxFormFields.nrNettolohn_BA_EG);
	}
}
