package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.data.IModuleConstantsNp;

import unnamed.BaseField;
import unnamed.FieldKey;
import unnamed.TableModel;
import unnamed.ValueModule;

/**
 * Works out the cost of each row of a travel table of annex 2 from the vehicle, the kilometres a
 * day and the days, each time one of them changes. The vehicle is the choice of the row's first
 * input column, the list "auto/moto" that the page's checks name: the kilometres of the year at
 * the price per kilometre of a car, by the steps of the distance, or of a motorbike. The prices
 * are those of the federal rules on job expenses (MealLimitCalculator.getConstants).
 */
class TravelCostCalculator implements PropertyChangeListener {

	static final int CAR = 1;
	static final int MOTORBIKE = 2;

	private final TableModel table;
	private final List<FieldKey> inputColumns = new ArrayList<FieldKey>();
	private FieldKey daysColumn;
	private FieldKey resultColumn;
	private boolean calculating;

	TravelCostCalculator(ValueModule page, TableModel table) {
		this.table = table;
		table.addPropertyChangeListener(this);
	}

	/** The vehicle first, then the kilometres a day. */
	void addInputColumn(FieldKey column) {
		inputColumns.add(column);
	}

	void setDaysColumn(FieldKey column) {
		daysColumn = column;
	}

	void setResultColumn(FieldKey column) {
		resultColumn = column;
		calculate();
	}

	TableModel getTable() {
		return table;
	}

	FieldKey getResultColumn() {
		return resultColumn;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		calculate();
	}

	/** Sets the cost of every row whose vehicle is chosen, and empties it where none is. */
	void calculate() {
		if (calculating || resultColumn == null || daysColumn == null || inputColumns.size() < 2)
			return;
		calculating = true;
		try {
			IModuleConstantsNp constants = MealLimitCalculator.getConstants();
			for (int row = 0; row < table.getRowCount(); row++) {
				BaseField vehicle = table.getCell(row, inputColumns.get(0));
				if (constants == null)
					continue;
				if (vehicle.isEmpty()) {
					table.getCell(row, resultColumn).setValue((Double) null);
					continue;
				}
				double kilometres = table.getCell(row, inputColumns.get(1)).getAmount();
				double days = table.getCell(row, daysColumn).getAmount();
				table.getCell(row, resultColumn).setValue(cost((int) vehicle.getAmount(), kilometres, days, constants));
			}
		} finally {
			calculating = false;
		}
	}

	/** The cost of a year of travel; null for another choice. */
	static Double cost(int vehicle, double kilometres, double days, IModuleConstantsNp constants) {
		double distance = Math.max(0, kilometres) * Math.max(0, days);
		switch (vehicle) {
			case MOTORBIKE:
				return distance * constants.getPriceKM().getPriceMoto();
			case CAR:
				return carCost(distance, constants.getPriceKM());
			default:
				return null;
		}
	}

	/** Each step of the distance at its price; the last step, or one up to 0, has no end. */
	private static double carCost(double distance, IBaPriceKM prices) {
		double cost = 0;
		double from = 0;
		int steps = prices.getAutoPrices().length;
		for (int i = 0; i < steps && distance > from; i++) {
			double to = prices.getDistance(i);
			double end = (i == steps - 1 || to <= 0) ? distance : Math.min(distance, to);
			cost += (end - from) * prices.getPriceAuto(i);
			from = end;
		}
		return cost;
	}
}
