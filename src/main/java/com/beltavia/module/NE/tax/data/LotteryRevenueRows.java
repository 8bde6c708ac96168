/*
 * Binding set used outside extended mode that maps only the lottery revenue field.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.AbstractFormItemBuilder;
import unnamed.FieldBindingSpec;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ValueModule;

class LotteryRevenueRows extends AbstractFormItemBuilder {
	final SecuritiesAnnex owner;

	LotteryRevenueRows(final SecuritiesAnnex owner, final ValueModule module, final DataSession dataSession, final BindingFactory bindingFactory) {
		super(module, dataSession, bindingFactory);
		this.owner = owner;
		this.bind(FormFields.LOTTERY_REVENUE, FieldBindingSpec.DEFAULT);
	}

	@Override
	public List<Binding> createBindings(final DataContext dataContext, final Map<String, String> config) {
		final List<Binding> bindings = new ArrayList<Binding>();
		// The context is rooted at "/revenue/" after resolving the path with the config. The
		// single binding points at "/revenue/lotteries", so the returned list always holds exactly
		// one entry.
		final DataContext lotteryContext = this.createContext(dataContext, resolvePath("/revenue/", config));
		bindings.add(this.createBinding(FormFields.LOTTERY_REVENUE, lotteryContext, resolvePath("/revenue/lotteries", config)));
		return bindings;
	}
}
