/*
 * Watches the securities table and records whether any row holds a positive withholding yield,
 * income or wealth amount; the annex reads that flag through hasAmounts.
 */
package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.CellRecord;
import unnamed.DoubleValue;
import unnamed.TableModel;

class DebtPresenceTracker implements PropertyChangeListener {
	private TableModel table;
	private boolean amounts;
	final SecuritiesAnnex owner;

	public DebtPresenceTracker(final SecuritiesAnnex owner) {
		this.owner = owner;
		this.amounts = false;
		(this.table = owner.bindField(FormFields.SECURITIES)).addListener(this);
		this.table.addListener(this);
		// A first scan with a null event sets the flag from rows that already exist, before any
		// change arrives.
		this.propertyChange(null);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
		// Every change rescans all rows; a row counts when any of its three amounts is above zero,
		// so zero or negative values alone never set the flag, and this method never clears it.
		for (int row = 0; row < this.table.getRowCount(); ++row) {
			final CellRecord cellRecord = this.table.getRow(row);
			final DoubleValue withholdingYield = cellRecord.getCell(FormFields.SECURITY_WITHHOLDING_YIELD);
			final DoubleValue income = cellRecord.getCell(FormFields.SECURITY_INCOME);
			final DoubleValue wealth = cellRecord.getCell(FormFields.SECURITY_WEALTH);
			if (withholdingYield.getDoubleValue() > 0.0 || income.getDoubleValue() > 0.0 || wealth.getDoubleValue() > 0.0) {
				this.amounts = true;
			}
		}
	}

	/**
	 * Returns false until some scan has seen a row with a positive amount.
	 */
	public boolean hasAmounts() {
		return this.amounts;
	}
}
