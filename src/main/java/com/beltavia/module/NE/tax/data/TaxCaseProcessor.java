package com.beltavia.module.NE.tax.data;

import unnamed.TaxCheckBindings;

/**
 * The check bindings of a full NE declaration (TaxData.runCaseProcessing).
 */
class TaxCaseProcessor extends TaxCheckBindings {

	TaxCaseProcessor(TaxData module, TaxData formContext) {
		super(module, formContext);
	}
}
