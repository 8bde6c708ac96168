package com.beltavia.module.NE.tax.data;

import com.beltavia.tax.data.IModuleConstantsNp;

import unnamed.ChoiceField;
import unnamed.ValueModule;

/**
 * The start of the message of a contribution over its legal maximum on annex 2: it names the
 * pillar 3a whose maximum the check set's parameters give ("Pilier 3a: la cotisation indiquée
 * ..."), or reads "La" without them.
 */
class ContributionLabel {

	private final ChoiceField value;

	ContributionLabel(ValueModule page, IModuleConstantsNp parameters) {
		value = new ChoiceField(page.getNamespace() + ".ContributionLabel");
		value.setValue(parameters != null && parameters.get_GH_MaxBetrag_S3a_UE() > 0 ? "Pilier 3a: la" : "La");
	}

	ChoiceField getValue() {
		return value;
	}
}
