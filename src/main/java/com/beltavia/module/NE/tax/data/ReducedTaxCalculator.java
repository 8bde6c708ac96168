/*
 * Recomputes an amount field from an income field whenever the toggle, the income or either of two
 * other number fields changes. The constructor binds four fields of the owning section, registers
 * on all but the result field and computes once straight away; dispose unregisters and drops the
 * references. The result is a base amount minus a fixed reduction for each full income step above
 * a threshold, never below zero. One set of constants is used when the toggle is checked or either
 * other field is positive, the other set otherwise.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.app.tool.Disposable;

import unnamed.BooleanCell;
import unnamed.DoubleValue;
import unnamed.FieldText;
import unnamed.ReducedTaxConstants;

class ReducedTaxCalculator implements Disposable, PropertyChangeListener {

	private BooleanCell toggle;

	private DoubleValue income, spouseIncome, otherIncome, taxAmount;

	final GenevaTaxSection owner;

	@SuppressWarnings("unused")
	public ReducedTaxCalculator(GenevaTaxSection section, BooleanCell toggle) {
		owner = section;
		this.toggle = toggle;
		spouseIncome = section.bindField(PersonDetailsFields.supportedPersonsCount);
		otherIncome = section.bindField(PersonDetailsFields.childDeductionFactor);
		income = section.bindField(PersonDetailsFields.formNumber157);
		// The result field is written but not listened to, so setting it does not start another
		// recalculation.
		taxAmount = section.bindField(PersonDetailsFields.formNumberZ950RC);
		this.toggle.addPropertyChangeListener(this);
		income.addPropertyChangeListener(this);
		spouseIncome.addPropertyChangeListener(this);
		otherIncome.addPropertyChangeListener(this);
		recalculateTax();
	}

	@Override
	public void dispose() {
		// If one remove call throws, the later ones are skipped and the exception is dropped; the
		// fields are nulled in every case.
		try {
			toggle.removePropertyChangeListener(this);
			income.removePropertyChangeListener(this);
			spouseIncome.removePropertyChangeListener(this);
			otherIncome.removePropertyChangeListener(this);
		} catch (Exception e) {
			// do nothing
		}

		this.toggle = null;
		this.spouseIncome = null;
		this.otherIncome = null;
		this.income = null;
		this.taxAmount = null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		recalculateTax();
	}

	private void recalculateTax() {
		// no result while the income is not a number
		if (income.isNaN()) {
			taxAmount.clear();
			return;
		}

		double baseIncome = FieldText.getDouble(income);
		double result = 0.0;
		double threshold = 0.0;
		int scale = 0;
		boolean isSharedIncome = false;

		// A single condition that holds, such as a checked toggle with both other fields at zero,
		// is enough to pick the shared constants.
		isSharedIncome = FieldText.isChecked(toggle) || spouseIncome.getDoubleValue() > 0.0 || otherIncome.getDoubleValue() > 0.0;
		// the amount drops by a fixed reduction for each full step of income above the threshold
		if (isSharedIncome) {
			// The cast applies to the Math.max result, and since the quotient is assigned to an
			// int, the division by INCOME_STEP is whole-number division. Example: if the step were
			// 1000, an excess of 2500 gives scale 2, and income at or below the threshold gives
			// scale 0 and the full base amount.
			scale = (int) Math.max(0.0, baseIncome - ReducedTaxConstants.SHARED_INCOME_THRESHOLD) / ReducedTaxConstants.INCOME_STEP;
			// Math.max keeps the amount at zero once the reductions exceed the base amount.
			result = Math.max(0, ReducedTaxConstants.SHARED_BASE_AMOUNT - (scale * ReducedTaxConstants.SHARED_STEP_REDUCTION));
		} else {
			scale = (int) Math.max(0.0, baseIncome - ReducedTaxConstants.SINGLE_INCOME_THRESHOLD) / ReducedTaxConstants.INCOME_STEP;
			result = Math.max(0, ReducedTaxConstants.SINGLE_BASE_AMOUNT - (scale * ReducedTaxConstants.SINGLE_STEP_REDUCTION));
		}
		FieldText.setDouble(taxAmount, result);
	}
}
