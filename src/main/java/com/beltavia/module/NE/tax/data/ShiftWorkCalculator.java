package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.tax.data.IModuleConstantsNp;

import unnamed.BaseField;
import unnamed.DoubleValue;

/**
 * Works out the deduction for shift or night work of one person of annex 2 from the days of such
 * work (the page's value SchichtArbeit_ST or SchichtArbeit_EG): the days at the rate of a day, at
 * most the yearly maximum. MealLimitCalculator takes it off the meal maximum.
 */
class ShiftWorkCalculator implements PropertyChangeListener {

	private final BaseField days;
	private final DoubleValue deduction;

	ShiftWorkCalculator(Annexe020Page page, boolean taxpayer) {
		days = page.getOrCreateValue(taxpayer ? "BA.SchichtArbeit_ST" : "BA.SchichtArbeit_EG", (byte) 2);
		deduction = taxpayer ? page.schichtArbeitStPre : page.schichtArbeitEgPre;
		days.addPropertyChangeListener(this);
		calculate();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		calculate();
	}

	void calculate() {
		IModuleConstantsNp constants = MealLimitCalculator.getConstants();
		if (constants == null || days.isEmpty()) {
			deduction.setValue(null);
			return;
		}
		deduction.setValue(Math.min(Math.max(0, days.getAmount()) * constants.get_BA_Schichtarbeit(),
				constants.get_BA_Max_Schichtarbeit()));
	}
}
