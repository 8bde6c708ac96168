/*
 * Chooses between a flat and an actual-cost deduction and writes exactly one of them, clearing the
 * other. It listens to both flat-rate choices, the gross rent and the actual costs, and recomputes
 * once at construction and on every change.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.TaxLimits;

class DeductionLimitListener implements PropertyChangeListener {

	final OutsideCantonAnnex owner;

	public DeductionLimitListener(OutsideCantonAnnex component){
		this.owner = component;
		owner.bindField(AnnexKeys.higherFlatRate).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.lowerFlatRate).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.grossRent).addPropertyChangeListener(this);
		owner.bindField(AnnexKeys.actualCosts).addPropertyChangeListener(this);
		// the deductions it works out are derived: an import of an exported file leaves them to it
		owner.bindField(AnnexKeys.flatDeduction).setDerived(true);
		owner.bindField(AnnexKeys.actualDeduction).setDerived(true);
		updateDeduction();
	}

	public void propertyChange(PropertyChangeEvent event) {
		updateDeduction();
	}

	private void updateDeduction() {
		double invoice = owner.bindField(AnnexKeys.actualCosts).getAmount();
		double limit;
		if(owner.bindField(AnnexKeys.higherFlatRate).isChecked()){
	    	// Example: a gross rent of 30000 with the higher rate gives 6000, or the cap if that
	    	// is lower. Any other state, including lowerFlatRate checked or neither box checked,
	    	// takes the 10% branch below.
	    	limit = Math.min(owner.bindField(AnnexKeys.grossRent).getAmount() * 0.2, TaxLimits.FLAT_RATE_CAP_HIGH);
	    } else {
	    	limit = Math.min(owner.bindField(AnnexKeys.grossRent).getAmount() * 0.1, TaxLimits.FLAT_RATE_CAP_LOW);
	    }
		// Ties go to actual costs: a limit of 3000 against an invoice of 3000 clears the flat
		// deduction and sets 3000 as the actual deduction.
		if(limit > invoice){
			owner.bindField(AnnexKeys.flatDeduction).setValue(limit);
			owner.bindField(AnnexKeys.actualDeduction).clear();
		} else {
			owner.bindField(AnnexKeys.flatDeduction).clear();
			owner.bindField(AnnexKeys.actualDeduction).setValue(invoice);
		}
	}
}
