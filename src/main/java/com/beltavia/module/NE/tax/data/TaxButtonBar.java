package com.beltavia.module.NE.tax.data;

import unnamed.RuleBase;

/**
 * Rule that refreshes the calculated values when one of its triggers fires. <br/>
 */
class TaxButtonBar extends RuleBase {
    /**
     * Fires on the calculate or refresh command. activate() runs last, after both triggers are
     * registered.
     */
    public TaxButtonBar(SpouseAndDependantsPage owner) {
        this.owner = owner;
        addTrigger(owner.taxData.getCommands().calculate);
        addTrigger(owner.taxData.getCommands().refresh);
        activate();
    }

    @Override
    protected void addActions() {
        // Totals, deductions and tax are refreshed in that order.
        owner.taxData.resolveValues().refreshTotals();
        owner.taxData.resolveValues().refreshDeductions();
        owner.taxData.resolveValues().refreshTax();
    }

    final SpouseAndDependantsPage owner;
}
