/*
 * Builds, for one securities row, a rule that applies when the wealth cell is filled and keeps
 * wealth between -1000.001 and Double.MAX_VALUE. The message tells the user to report larger
 * negative amounts in the debts annex.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BaseField;
import unnamed.FilledCondition;
import unnamed.ErrorMessage;
import unnamed.RangeCheck;
import unnamed.Rule;
import unnamed.ValidationRule;
import unnamed.RowRuleFactory;
import unnamed.RowNumberMarker;

class SecuritiesWealthNegativeCheck implements RowRuleFactory {
	final SecuritiesAnnex owner;

	SecuritiesWealthNegativeCheck(final SecuritiesAnnex owner) {
		this.owner = owner;
	}

	@Override
	public Rule createRule(final int row) {
		final ValidationRule rowCheckBuilder = new ValidationRule();

		rowCheckBuilder.addCondition(
				new FilledCondition(new BaseField[] { this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WEALTH) }));

		// With the lower bound at -1000.001, -1000 passes and -1001 fails, matching the examples
		// in the message.
		rowCheckBuilder.addCheck(new RangeCheck(this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WEALTH), -1000.001, Double.MAX_VALUE));

		rowCheckBuilder.setMarker(new RowNumberMarker(row));
		rowCheckBuilder.setRow(row);
		// The message text is the same as the income check's and covers both limits; rowError
		// fills {0} with the one-based row number.
		rowCheckBuilder.setMessage(this.owner.rowError(
				"Annexe 1, page 2, Liste des valeurs, en ligne {0}, Colonne 11 - Les montants n\u00e9gatifs sont admis jusqu''\u00e0 concurrence de -50 pour le revenu et -1''000 pour la fortune. Au-del\u00e0 (par exemple -51 ou -1''001), ils doivent \u00eatre mentionn\u00e9s dans l''Annexe 2 - Etat des dettes.",
				row));
		return rowCheckBuilder;
	}
}
