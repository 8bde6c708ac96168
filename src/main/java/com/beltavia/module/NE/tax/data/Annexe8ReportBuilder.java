/*
 * Builds the annex 8 report, made of a fixed semicolon-separated header and an item list filled
 * from the reference form's reference parts.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportBuilder;
import unnamed.BindingPage;

class Annexe8ReportBuilder extends ReportBuilder {
	private TaxReferenceForm fieldMap;
	
	final Annexe8Page page;
	
	/**
	 * pageD1 is kept as the typed page, while page goes to the ReportBuilder superclass.
	 */
	public Annexe8ReportBuilder( Annexe8Page pageD1, BindingPage page, TaxReferenceForm form) {
		super( page );
		this.page = pageD1;
		fieldMap = form;
	}
	
	/**
	 * Create an document header
	 */
	@Override
	public String getHeader() {
		
		// Each header field ends with a semicolon: code 101, then two ones, then the title
		// followed by a space and a year.
		StringBuffer buffer = new StringBuffer();
		buffer.append( "101;" );
		buffer.append( "1;" );
		buffer.append( "1;" );
		
		buffer.append( "ANNEXE 8/DA-1" ).append( " " ).append( 2015 );
		
		buffer.append( ";" );
		return buffer.toString();
	}
	
	protected ArrayList collectItems(){
		// getItems gets a new list on each call, filled only by addReferenceParts.
		ArrayList list = new ArrayList();
		fieldMap.addReferenceParts( list );
		
		return list;
	}

	@Override
	protected List getItems() {
		return collectItems();
	}
}
