package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BaseField;
import unnamed.DoubleValue;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * Keeps the total of a travel table of annex 2: the sum of the costs its calculator works out,
 * empty while no row has a cost.
 */
class TravelTotalUpdater implements PropertyChangeListener {

	private final TravelCostCalculator calculator;
	private final DoubleValue total;

	TravelTotalUpdater(ValueModule page, TravelCostCalculator calculator, DoubleValue total) {
		this.calculator = calculator;
		this.total = total;
		calculator.getTable().addPropertyChangeListener(this);
		update();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		update();
	}

	void update() {
		TableModel table = calculator.getTable();
		Double sum = null;
		for (int row = 0; row < table.getRowCount(); row++) {
			BaseField cost = table.getCell(row, calculator.getResultColumn());
			if (!cost.isEmpty())
				sum = (sum == null ? 0 : sum) + cost.getAmount();
		}
		total.setValue(sum);
	}
}
