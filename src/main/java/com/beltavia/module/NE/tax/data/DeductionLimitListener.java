package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.TaxLimits;

/**
 * Keeps exactly one of flatDeduction and actualDeduction filled. It recomputes whenever the rate
 * choice, gross rent or actual costs change.
 */
class DeductionLimitListener implements PropertyChangeListener {

	final OutsideCantonAnnex owner;

	public DeductionLimitListener(OutsideCantonAnnex component){
		this.owner = component;
		owner.field(AnnexKeys.higherFlatRate).addListener(this);
		owner.field(AnnexKeys.lowerFlatRate).addListener(this);
		owner.field(AnnexKeys.grossRent).addListener(this);
		owner.field(AnnexKeys.actualCosts).addListener(this);
		updateDeduction();
	}

	public void propertyChange(PropertyChangeEvent event) {
		updateDeduction();
	}

	private void updateDeduction() {
		double invoice = owner.field(AnnexKeys.actualCosts).getAmount();
		double limit;
		if(owner.field(AnnexKeys.higherFlatRate).isChecked()){
	    	// With the higher flat rate, the limit is 20% of gross rent capped at
	    	// FLAT_RATE_CAP_HIGH; otherwise it is 10% capped at FLAT_RATE_CAP_LOW. For example, a
	    	// gross rent of 30000 gives 6000 or 3000 below the caps.
	    	limit = Math.min(owner.field(AnnexKeys.grossRent).getAmount() * 0.2, TaxLimits.FLAT_RATE_CAP_HIGH);
	    } else {
	    	limit = Math.min(owner.field(AnnexKeys.grossRent).getAmount() * 0.1, TaxLimits.FLAT_RATE_CAP_LOW);
	    }
		// Actual costs win ties: when they equal the limit, the actual deduction is used.
		if(limit > invoice){
			owner.field(AnnexKeys.flatDeduction).setValue(limit);
			owner.field(AnnexKeys.actualDeduction).clear();
		} else {
			owner.field(AnnexKeys.flatDeduction).clear();
			owner.field(AnnexKeys.actualDeduction).setValue(invoice);
		}
	}
}
