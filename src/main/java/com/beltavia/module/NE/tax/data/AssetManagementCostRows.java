/*
 * Binding set used in extended mode. It binds the link target, the first export section, other and
 * lottery revenue and one option with default specs. It then binds the cost type column one way to
 * the source, through an evaluator over the "assetManagementCostTypes" list from the session's
 * domain model.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BindingMode;
import unnamed.BindingFactory;
import unnamed.FieldBindingSpec;
import unnamed.DataSession;
import unnamed.NamedValueList;
import unnamed.ValueModule;

class AssetManagementCostRows extends AssetAndRevenueMapper {
	final DataSession session;
	final SecuritiesAnnex owner;

	/**
	 * The first session goes to the base class and the second is kept and used for the list
	 * lookup; the annex passes the same session for both.
	 */
	AssetManagementCostRows(final SecuritiesAnnex owner, final ValueModule module, final DataSession dataSession, final BindingFactory bindingFactory,
			final DataSession session) {
		super(module, dataSession, bindingFactory);
		this.session = session;
		this.owner = owner;
		this.bind(FormFields.LINK_TARGET, FieldBindingSpec.DEFAULT);
		this.bind(FormFields.EXPORT_SECTION_1, FieldBindingSpec.DEFAULT);
		this.bind(FormFields.OTHER_REVENUE, FieldBindingSpec.DEFAULT);
		this.bind(FormFields.LOTTERY_REVENUE, FieldBindingSpec.DEFAULT);
		this.bind(FormFields.OPTION_5, FieldBindingSpec.DEFAULT);
		final NamedValueList costTypes = session.getDomainModel().findNamedList("assetManagementCostTypes");
		final AssetManagementCostEvaluator evaluator = new AssetManagementCostEvaluator(this, costTypes, "assetManagementCosts");
		// The evaluator is created with this object as owner and the list name
		// "assetManagementCosts", and is used only for the cost type column.
		this.bind(FormFields.ASSET_MANAGEMENT_COST_TYPE, new FieldBindingSpec(BindingMode.OneWayToSource, evaluator, null));
	}
}
