package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingPage;
import unnamed.ReportBuilder;

/**
 * Report of annex 2, whose items are the shared reference parts before the page's values.
 */
class Annexe020Controller extends ReportBuilder {

	private final TaxReferenceForm fieldMap;

	final Annexe020Page page;

	Annexe020Controller(Annexe020Page pageBa, BindingPage page, TaxReferenceForm form) {
		super(page);
		this.page = pageBa;
		fieldMap = form;
	}

	/**
	 * The header reads "102;1;1;ANNEXE 2 2015;", as the other annexes' with their own number.
	 */
	@Override
	public String getHeader() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("102;");
		buffer.append("1;");
		buffer.append("1;");
		buffer.append("ANNEXE 2").append(" ").append(2015);
		buffer.append(";");
		return buffer.toString();
	}

	@Override
	protected List getItems() {
		List<Object> list = new ArrayList<Object>();
		fieldMap.addReferenceParts(list);
		return list;
	}
}
