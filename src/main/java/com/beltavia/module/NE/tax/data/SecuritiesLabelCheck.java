/*
 * Builds, for one securities row, a rule that requires the label cell (column 4). The rule is
 * conditioned on whether the row's other value, date and amount cells are filled, and its message
 * names the row.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FilledCondition;
import unnamed.ErrorMessage;
import unnamed.RequiredField;
import unnamed.Rule;
import unnamed.ValidationRule;
import unnamed.RowRuleFactory;
import unnamed.RowNumberMarker;

class SecuritiesLabelCheck implements RowRuleFactory {
	final SecuritiesAnnex owner;

	SecuritiesLabelCheck(final SecuritiesAnnex owner) {
		this.owner = owner;
	}

	@Override
	public Rule createRule(final int row) {
		final ValidationRule rowCheckBuilder = new ValidationRule();

		// The condition covers the row's cells other than the label, which ties the label
		// requirement to data entered elsewhere in the row. Each cell is fetched through bindField
		// on every call.
		rowCheckBuilder.addCondition(new FilledCondition(
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_1),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_2),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_3),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_5),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_DATE),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_DATE),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_7),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WITHHOLDING_YIELD),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_INCOME),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_COLUMN_10),
						this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_WEALTH)));

		// The required check gets the label cell with both flags false, the same form the
		// participation checks use.
		rowCheckBuilder.addCheck(
				new RequiredField(this.owner.bindField(FormFields.SECURITIES).getCell(row, FormFields.SECURITY_LABEL), false, false));
		// Marker and row both take the zero-based index; only the message turns it into a
		// one-based number.
		rowCheckBuilder.setMarker(new RowNumberMarker(row));
		rowCheckBuilder.setRow(row);
		rowCheckBuilder.setMessage(this.owner.rowError(
				"Annexe 1, page 2, Liste des valeurs, en ligne {0}, Colonne 4 - \"Libellé\" non remplie", row));
		return rowCheckBuilder;
	}
}
