package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;

import unnamed.BooleanCell;
import unnamed.DoubleValue;
import unnamed.ModuleDataLoader;

/**
 * Works out the maximum meal deductions of one person of annex 2 (the taxpayer's or the spouse's
 * block of the page): the meals table allows the yearly maximum of one meal a day, or of two when
 * a row claims two meals; the canteen table the maximum of a canteen meal, plus that of a second
 * meal when a row claims one. Both together stay within the larger of the two, less the deduction
 * for shift work, which is not claimed beside the meals.
 */
class MealLimitCalculator implements PropertyChangeListener {

	private final BooleanCell hasTwoMealsMeals;
	private final BooleanCell hasTwoMealsCanteen;
	private final DoubleValue shiftWork;
	private final DoubleValue maxTotal;
	private final DoubleValue maxMeals;
	private final DoubleValue maxCanteen;

	MealLimitCalculator(Annexe020Page page, boolean taxpayer) {
		hasTwoMealsMeals = taxpayer ? page.hasTwoMealsSt1 : page.hasTwoMealsEg1;
		hasTwoMealsCanteen = taxpayer ? page.hasTwoMealsSt2 : page.hasTwoMealsEg2;
		shiftWork = taxpayer ? page.schichtArbeitStPre : page.schichtArbeitEgPre;
		maxTotal = taxpayer ? page.maxVerpflAbzugSt0 : page.maxVerpflAbzugEg0;
		maxMeals = taxpayer ? page.maxVerpflAbzugSt1 : page.maxVerpflAbzugEg1;
		maxCanteen = taxpayer ? page.maxVerpflAbzugSt2 : page.maxVerpflAbzugEg2;
		hasTwoMealsMeals.addPropertyChangeListener(this);
		hasTwoMealsCanteen.addPropertyChangeListener(this);
		shiftWork.addPropertyChangeListener(this);
		calculate();
	}

	/**
	 * The rates of the job expenses: those of the federal rules, which the annex's flat rates
	 * (15 and 30 francs a day for meals, 7.50 and 22.50 in a canteen) are; null without tax data
	 * for the program's year.
	 */
	static IModuleConstantsNp getConstants() {
		ITaxRates rates = ModuleDataLoader.getTaxRates();
		return rates == null ? null : rates.getFederalConstantsNp();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		calculate();
	}

	void calculate() {
		IModuleConstantsNp constants = getConstants();
		if (constants == null)
			return;
		double meals = hasTwoMealsMeals.isChecked() ? constants.get_BA_Max_Wochenaufenthalt_Full()
				: constants.get_BA_Max_Verpflegung_Full();
		double canteen = constants.get_BA_Max_Verpflegung_Half()
				+ (hasTwoMealsCanteen.isChecked() ? constants.get_BA_Max_Wochenaufenthalt_Half() : 0);
		double total = Math.max(0, Math.max(meals, canteen) - shiftWork.getDoubleValue());
		maxTotal.setValue(total);
		maxMeals.setValue(Math.min(meals, total));
		maxCanteen.setValue(Math.min(canteen, total));
	}
}
