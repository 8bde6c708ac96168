/*
 * Builds the export report for the annex: a fixed header line, rows gathered from the shared
 * reference form and, in extended mode, a deductions table rebuilt from the asset management
 * costs. In extended mode filterRow skips the owner's own deductions table. prepare instead sends
 * a cloned copy through the base filter. That copy is filled from the cost rows, or with one
 * flat-rate row when there are none.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ReportBuilder;
import unnamed.TableModel;
import unnamed.ValueModule;

class AnnexeSummaryExporter extends ReportBuilder {
	private TaxReferenceForm form;
	final SecuritiesAnnex owner;

	public AnnexeSummaryExporter(final SecuritiesAnnex owner, final ValueModule annexe, final TaxReferenceForm form) {
		super(annexe);
		this.owner = owner;
		this.form = form;
	}

	@Override
	public String getHeader() {
		// The header has four semicolon-terminated fields: "100", "1", "1" and the annex title
		// followed by the year, giving "100;1;1;ANNEXE 1 2015;".
		final StringBuffer sb = new StringBuffer();
		sb.append("100;");
		sb.append("1;");
		sb.append("1;");
		sb.append("ANNEXE 1");
		sb.append(" ");
		sb.append(2015);
		sb.append(";");
		return sb.toString();
	}

	/**
	 * The list starts empty and the reference form appends its parts into it; getItems returns
	 * this list.
	 */
	protected ArrayList collectRows() {
		final ArrayList allRows = new ArrayList();
		this.form.addReferenceParts(allRows);
		return allRows;
	}

	@Override
	protected void filterRow(final TableModel table) {
		// Skipping the bound deductions table in extended mode leaves prepare's rebuilt copy as
		// the only deductions table sent through the filter.
		if (AppContext.getInstance().isExtendedMode() && table.isField(FormFields.DEDUCTIONS)) {
			return;
		}
		super.filterRow(table);
	}

	@Override
	protected void prepare() {
		super.prepare();
		if (AppContext.getInstance().isExtendedMode()) {
			final TableModel source = this.owner.bindField(FormFields.ASSET_MANAGEMENT_COSTS);
			// Working on a clone keeps the bound deductions table unchanged while its rows are
			// replaced for export.
			final TableModel target = (TableModel) this.owner.bindField(FormFields.DEDUCTIONS).clone();
			target.clearRows();
			if (!source.isEmpty()) {
				// Each cost row maps to one deduction row: the cost type becomes the label and the
				// cost amount becomes the amount, so three cost rows give three deduction rows.
				target.setRowCount(source.getRowCount());
				for (int row = 0; row < source.getRowCount(); ++row) {
					target.getCell(row, FormFields.DEDUCTION_LABEL).setValue(source.getCell(row, FormFields.ASSET_MANAGEMENT_COST_TYPE).getValue());
					target.getCell(row, FormFields.DEDUCTION_AMOUNT).setValue(source.getCell(row, FormFields.ASSET_MANAGEMENT_COST_AMOUNT).getValue());
				}
			} else {
				// no individual costs: export a single flat-rate deduction row
				target.setRowCount(1);
				target.getCell(0, FormFields.DEDUCTION_LABEL).setText("D\u00e9duction forfaitaire");
				target.getCell(0, FormFields.DEDUCTION_AMOUNT).setValue(this.owner.bindField(FormFields.FLAT_DEDUCTION).getValue());
			}
			// Calling the base filterRow directly means the extended-mode skip in the override
			// does not apply to this copy.
			super.filterRow(target);
		}
	}

	@Override
	protected List getItems() {
		return this.collectRows();
	}
}
