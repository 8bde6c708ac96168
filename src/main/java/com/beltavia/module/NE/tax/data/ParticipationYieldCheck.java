/*
 * Builds, for one row of the qualified participations table, a rule that requires the gross yield
 * cell (column 4). The rule is conditioned on an empty-row check over that row, and its message
 * names the row.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.EmptyCellCheck;
import unnamed.ErrorMessage;
import unnamed.RequiredField;
import unnamed.Rule;
import unnamed.ValidationRule;
import unnamed.RowRuleFactory;
import unnamed.RowNumberMarker;

class ParticipationYieldCheck implements RowRuleFactory {
	final SecuritiesAnnex owner;

	ParticipationYieldCheck(final SecuritiesAnnex owner) {
		this.owner = owner;
	}

	@Override
	public Rule createRule(final int row) {
		final ValidationRule rowCheckBuilder = new ValidationRule();
		// The condition inspects the whole row, and the required check looks only at its gross
		// yield cell.
		rowCheckBuilder.addCondition(new EmptyCellCheck(this.owner.bindField(FormFields.QUALIFIED_PARTICIPATIONS).getRow(row)));
		rowCheckBuilder.addCheck(new RequiredField(
				this.owner.bindField(FormFields.QUALIFIED_PARTICIPATIONS).getCell(row, FormFields.PARTICIPATION_GROSS_YIELD), false, false));
		rowCheckBuilder.setMarker(new RowNumberMarker(row));
		rowCheckBuilder.setRow(row);
		// rowError passes row + 1 for the {0} placeholder, so row index 1 is reported as "en ligne
		// 2".
		rowCheckBuilder.setMessage(this.owner.rowError(
				"Annexe 1, page 1, Participations qualifiées, en ligne {0}, Colonne 4 - Rendement brut non remplie.", row));
		return rowCheckBuilder;
	}
}
