package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.TaxLimits;

/**
 * Updates the deduction limit from the base value: 20% of it when the A012 option is selected, 10% otherwise, each
 * capped by a fixed limit.
 */
class NeuchatelDeductionLimitListener implements PropertyChangeListener {
	final Annexe5Neuchatel form;

	public NeuchatelDeductionLimitListener(Annexe5Neuchatel form) {
		// The form is stored before any listener is registered and before the first calculation,
		// which reads it.
		this.form = form;
		// recalculate whenever one of the inputs changes
		form.bindField(NeFields.CHOICE_A012).addPropertyChangeListener(this);
		form.bindField(NeFields.CHOICE_A013).addPropertyChangeListener(this);
		form.bindField(NeFields.BASE_VALUE).addPropertyChangeListener(this);
		form.bindField(NeFields.CLAIMED_AMOUNT).addPropertyChangeListener(this);
		// the outputs it works out are derived: an import of an exported file leaves them to it
		form.bindField(NeFields.LIMIT_OUTPUT).setDerived(true);
		form.bindField(NeFields.AMOUNT_OUTPUT).setDerived(true);
		// Computing once here fills the output fields before any input changes.
		updateDeductionLimit();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		updateDeductionLimit();
	}

	/** Compares the claimed amount with the deduction limit and fills the matching result field */
	private void updateDeductionLimit() {
		double improvements = form.bindField(NeFields.CLAIMED_AMOUNT).doubleValue();
		double deductionLimit;
		if (form.bindField(NeFields.CHOICE_A012).isChecked()) {
			// For example, a base of 30000 with A012 selected gives 6000, unless FLAT_RATE_CAP_HIGH
			// is lower. With a claimed 4000, LIMIT_OUTPUT is 6000 and AMOUNT_OUTPUT is cleared.
			deductionLimit = Math.min(form.bindField(NeFields.BASE_VALUE).doubleValue() * .2, TaxLimits.FLAT_RATE_CAP_HIGH);
		} else {
			deductionLimit = Math.min(form.bindField(NeFields.BASE_VALUE).doubleValue() * .1, TaxLimits.FLAT_RATE_CAP_LOW);
		}
		// The comparison is strict: a claim exactly equal to the limit takes the else branch.
		// Exactly one of the two outputs holds a value.
		if (deductionLimit > improvements) {
			// improvements below limit, update deduction limit
			form.bindField(NeFields.LIMIT_OUTPUT).setAmount(deductionLimit);
			form.bindField(NeFields.AMOUNT_OUTPUT).clear();
		} else {
			// amount reaches the limit, clear deduction limit
			form.bindField(NeFields.LIMIT_OUTPUT).clear();
			form.bindField(NeFields.AMOUNT_OUTPUT).setAmount(improvements);
		}
	}
}
