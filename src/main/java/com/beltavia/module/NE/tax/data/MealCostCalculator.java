package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.tax.data.IModuleConstantsNp;

import unnamed.BaseField;
import unnamed.BooleanCell;
import unnamed.DoubleValue;
import unnamed.InputField;
import unnamed.TableModel;
import unnamed.TextField;
import unnamed.ValueModule;

/**
 * Works out the meal deduction of a meals or canteen table of annex 2: each row's days at the
 * daily rate of its flat rate, the entry 2 (one meal a day) or 3 (two meals) of its column's list:
 * "15"/"30" for meals, "7.50"/"22.50" in a canteen, as the import of last year gives it. The sum
 * is capped at the table's maximum (its max-deduction column); over it, the maximum's cells are
 * marked. The table's two-meals cell tells MealLimitCalculator whether a row claims two meals.
 */
class MealCostCalculator implements PropertyChangeListener {

	static final int ONE_MEAL = 2;
	static final int TWO_MEALS = 3;

	private final TableModel table;
	private final TextField daysColumn;
	private final InputField rateColumn;
	private final TextField maxColumn;
	private final boolean meals;
	private final BooleanCell hasTwoMeals;
	private final DoubleValue deduction;
	private boolean calculating;

	MealCostCalculator(ValueModule page, TableModel table, TextField daysColumn, InputField rateColumn,
			TextField maxColumn, boolean meals, BooleanCell hasTwoMeals, DoubleValue deduction) {
		this.table = table;
		this.daysColumn = daysColumn;
		this.rateColumn = rateColumn;
		this.maxColumn = maxColumn;
		this.meals = meals;
		this.hasTwoMeals = hasTwoMeals;
		this.deduction = deduction;
		table.addPropertyChangeListener(this);
		calculate();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		calculate();
	}

	void calculate() {
		IModuleConstantsNp constants = MealLimitCalculator.getConstants();
		if (calculating || constants == null)
			return;
		calculating = true;
		try {
			boolean twoMeals = false;
			Double sum = null;
			for (int row = 0; row < table.getRowCount(); row++) {
				BaseField days = table.getCell(row, daysColumn);
				int rate = table.getCell(row, rateColumn).getListIndex();
				twoMeals |= rate == TWO_MEALS;
				if (!days.isEmpty() && (rate == ONE_MEAL || rate == TWO_MEALS))
					sum = (sum == null ? 0 : sum) + days.getAmount() * dailyRate(rate == TWO_MEALS, constants);
			}
			hasTwoMeals.setChecked(twoMeals);
			boolean over = false;
			if (sum != null && table.getRowCount() > 0) {
				BaseField maximum = table.getCell(0, maxColumn);
				over = !maximum.isEmpty() && sum > maximum.getAmount();
				if (over)
					sum = maximum.getAmount();
			}
			for (int row = 0; row < table.getRowCount(); row++)
				table.getCell(row, maxColumn).setMarked(over);
			deduction.setValue(sum);
		} finally {
			calculating = false;
		}
	}

	/** A meal away from home, or in a canteen (half the rate), and the second meal of the day. */
	private double dailyRate(boolean twoMeals, IModuleConstantsNp constants) {
		if (meals)
			return twoMeals ? constants.get_BA_Wochenaufenthalt_Full() : constants.get_BA_Verpflegung_Full();
		return constants.get_BA_Verpflegung_Half() + (twoMeals ? constants.get_BA_Wochenaufenthalt_Half() : 0);
	}
}
