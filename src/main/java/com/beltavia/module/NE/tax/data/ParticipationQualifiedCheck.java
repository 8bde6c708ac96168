package com.beltavia.module.NE.tax.data;

import unnamed.EmptyCellCheck;
import unnamed.ErrorMessage;
import unnamed.MandatoryCellCheck;
import unnamed.RowCheck;
import unnamed.RowCheckBuilder;
import unnamed.RowCheckFactory;
import unnamed.RowMarker;
import unnamed.RowNumberMarker;

/**
 * Requires PARTICIPATION_VALUE (column 1) in a participations row. The rule is gated by an
 * EmptyCellCheck on that whole row. The {0} placeholder is filled with the 1-based row number from
 * rowError.
 */
class ParticipationQualifiedCheck implements RowCheckFactory {
	final SecuritiesAnnex owner;

	ParticipationQualifiedCheck(final SecuritiesAnnex owner) {
		this.owner = owner;
	}

	@Override
	public RowCheck createRowCheck(final int row) {
		final RowCheckBuilder rowCheckBuilder = new RowCheckBuilder();
		rowCheckBuilder.addCondition(new EmptyCellCheck(this.owner.getTable(FormFields.QUALIFIED_PARTICIPATIONS).getRow(row)));
		rowCheckBuilder.addRule(new MandatoryCellCheck(
				this.owner.getTable(FormFields.QUALIFIED_PARTICIPATIONS).getCell(row, FormFields.PARTICIPATION_VALUE), false, false));
		rowCheckBuilder.setMarker((RowMarker) new RowNumberMarker(row));
		rowCheckBuilder.setRow(row);
		rowCheckBuilder.setMessage((ErrorMessage) this.owner.rowError(
				"Annexe 1, page 1, Participations qualifiées, en ligne {0}, Colonne 1 - Valeur monétaire non remplie.", row));
		return rowCheckBuilder;
	}
}
