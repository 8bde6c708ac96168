/*
 * Builds, for one securities row, a rule that applies when the withholding yield cell is filled
 * and rejects negative values. Its message names the row.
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

class SecuritiesTaxNegativeCheck implements RowRuleFactory {
	final SecuritiesAnnex owner;

	SecuritiesTaxNegativeCheck(final SecuritiesAnnex owner) {
		this.owner = owner;
	}

	@Override
	public Rule createRule(final int row) {
		final ValidationRule rowCheckBuilder = new ValidationRule();

		rowCheckBuilder.addCondition(
				new FilledCondition(new BaseField[] { this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WITHHOLDING_YIELD) }));

		// With 0.0 as the lower bound, any negative yield such as -0.01 fails, unlike income and
		// wealth, which allow small negatives.
		rowCheckBuilder.addCheck(new RangeCheck(this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WITHHOLDING_YIELD), 0.0, Double.MAX_VALUE));

		rowCheckBuilder.setMarker(new RowNumberMarker(row));
		rowCheckBuilder.setRow(row);
		// rowError fills {0} with the one-based row number, so row index 0 reads "en ligne 1".
		rowCheckBuilder.setMessage(this.owner.rowError(
				"Annexe 1, page 2, Liste des valeurs, en ligne {0}, Colonne 8 - Montant n"
						+ "\u00e9gatif non autoris\u00e9 pour les rendements soumis \u00e0 l''imp\u00f4t anticip\u00e9", row));
		return rowCheckBuilder;
	}
}
