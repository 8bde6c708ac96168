package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.FieldText;

/**
 * The Neuchâtel twin of WealthTaxListener: keeps the source values that FieldStateUpdater links the
 * tax and rental values to in step with the official value (N003). The tax value source is the
 * official value; the rental value source is taken from it by the same marginal scale.
 */
class FieldSyncListener implements PropertyChangeListener {

	final Annexe5Neuchatel page;

	public FieldSyncListener(Annexe5Neuchatel page) {
		this.page = page;
		page.bindField(NeFields.VALUE_N003).addPropertyChangeListener(this);
		syncValues();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		syncValues();
	}

	private void syncValues() {
		double value = page.bindField(NeFields.VALUE_N003).getAmount();
		FieldText.setDouble(page.bindField(NeFields.TAX_VALUE_SOURCE), value);
		FieldText.setDouble(page.bindField(NeFields.RENTAL_VALUE_SOURCE), scale(value));
	}

	/** The marginal brackets of WealthTaxListener: 4.5 % up to 500000, then 3.6, 2.7, 1.8 and 0.8 %. */
	private static double scale(double value) {
		double sum = 0.0;
		while (value != 0.0) {
			if (value > 2000000) {
				sum += (value - 2000000) * 0.008;
				value = 2000000;
			} else if (value > 1500000) {
				sum += (value - 1500000) * 0.018;
				value = 1500000;
			} else if (value > 1000000) {
				sum += (value - 1000000) * 0.027;
				value = 1000000;
			} else if (value > 500000) {
				sum += (value - 500000) * 0.036;
				value = 500000;
			} else {
				sum += value * 0.045;
				value = 0.0;
			}
		}
		return sum;
	}
}
