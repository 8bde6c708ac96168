package com.beltavia.module.NE.tax.data;

import unnamed.RuleBase;

/**
 * Rule that refreshes the calculated values when one of its triggers fires. <br/>
 */
class TaxButtonBar extends RuleBase {
    /**
     * Fires on the calculate or refresh command. init() runs last, after both triggers are
     * registered.
     */
    public TaxButtonBar(SpouseAndDependantsPage owner) {
        this.owner = owner;
        addSource(owner.taxData.getCommands().calculate);
        addSource(owner.taxData.getCommands().refresh);
        init();
    }

    @Override
    protected void apply() {
        // Totals, deductions and tax are refreshed in that order.
        owner.taxData.resolveValues().refreshTotals();
        owner.taxData.resolveValues().refreshDeductions();
        owner.taxData.resolveValues().refreshTax();
    }

    final SpouseAndDependantsPage owner;
}
