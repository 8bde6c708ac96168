/*
 * Builds the report for the medical-expenses annex: a fixed header line, then item rows that the
 * reference form given at construction appends to a new list, while the constructor's page goes to
 * the ReportBuilder base as its data.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingPage;
import unnamed.ReportBuilder;

class Annex3Exporter extends ReportBuilder  
{
	final MedicalExpensesAnnexModule owner;
	private TaxReferenceForm annexFields;
	
	public Annex3Exporter(MedicalExpensesAnnexModule parent, BindingPage clientData, TaxReferenceForm annexFields) {
		super(clientData);
		this.owner = parent;
		this.annexFields = annexFields;
	}
	
	@Override
	public String getHeader() {
		StringBuffer sb = new StringBuffer();
		// The header comes out as 106;1;1;ANNEXE 3 2015; with every field closed by a semicolon.
		sb.append("106;");
		sb.append("1;");sb.append("1;")
		.append("ANNEXE 3").append(" ").append(2015).append(";");
		return sb.toString();
	}
	
	protected ArrayList collectRows() {
		final ArrayList rows = new ArrayList();
		annexFields.addReferenceParts(rows);
		return rows;
	}

	@Override
	protected List getItems() {
		return collectRows();
	}
}
