package com.beltavia.module.NE.tax.data;

import com.beltavia.app.tool.Disposable;

import unnamed.BaseField;
import unnamed.ValueDifference;

/**
 * The foreign income of a simplified (AK) declaration for the federal tax: the rate-determining
 * income less the income base, following both.
 */
class ForeignIncomeCalculator implements Disposable {

	private ValueDifference result;

	ForeignIncomeCalculator(TaxData owner, BaseField incomeBase, BaseField rateDeterminingIncome) {
		result = ValueDifference.of(rateDeterminingIncome, incomeBase);
	}

	BaseField getResult() {
		return result;
	}

	@Override
	public void dispose() {
		result = null;
	}
}
