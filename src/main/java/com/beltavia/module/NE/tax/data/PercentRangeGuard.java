/*
 * Keeps the percentage column of the qualified participations table between 0 and 100. When an
 * edit leaves the range, it shows a message and clears the cell. The constructor registers the
 * guard on the table, so creating an instance is enough to activate it.
 */
package com.beltavia.module.NE.tax.data;

import com.beltavia.app.tool.MessageBox;

import unnamed.AbstractSelectionLink;
import unnamed.TableModel;

class PercentRangeGuard extends AbstractSelectionLink {
	private TableModel table;
	final SecuritiesAnnex owner;

	public PercentRangeGuard(final SecuritiesAnnex owner) {
		super();
		this.owner = owner;
		this.table = owner.bindField(FormFields.QUALIFIED_PARTICIPATIONS);
		this.table.addTableListener(this);
	}

	@Override
	protected void valueChanged(final int row, final int column) {
		// Edits in other columns are ignored; the percentage column's index is looked up on each
		// call.
		if (column == this.table.indexOfKey(FormFields.PARTICIPATION_PERCENT)) {
			final double value = this.table.getCell(row, FormFields.PARTICIPATION_PERCENT).getDoubleValue();
			// Both bounds are allowed: 0 and 100 stay, while -0.5 or 100.5 are cleared after the
			// message.
			if (value < 0.0) {
				MessageBox.showMessage("Le minimum autoris\u00e9 est de 0%.");
				this.resetCell(row);
			} else if (value > 100.0) {
				MessageBox.showMessage("Le maximum autoris\u00e9 est de 100%.");
				this.resetCell(row);
			}
		}
	}

	// clears the cell without triggering this listener again
	private void resetCell(final int row) {
		this.table.removeTableListener(this);
		this.table.getCell(row, FormFields.PARTICIPATION_PERCENT).clear();
		// Re-adding the listener afterwards keeps the guard active for later edits.
		this.table.addTableListener(this);
	}
}
