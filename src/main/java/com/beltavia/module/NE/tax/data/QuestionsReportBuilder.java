/*
 * Builds the report of the additional-questions page. Its header uses code 130, and its items come
 * from the reference form's reference parts. addItems filters fields: table fields go to
 * filterRow, the two account-holder fields are added only while enabled, and every other field is
 * added as is. The typed page is kept only to look up the holder keys.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseField;
import unnamed.TableModel;
import unnamed.ReportBuilder;
import unnamed.BindingPage;

/**
 * Builds the report of the additional questions page
 */
class QuestionsReportBuilder extends ReportBuilder
{
	private TaxReferenceForm fieldMap;
	
	final Annexe100Page page;

	public QuestionsReportBuilder( Annexe100Page page, BindingPage parent, TaxReferenceForm form )
	{
		super( parent );
		this.page = page;
		fieldMap = form;
	}

	/**
	 * Create an document header
	 */
	@Override
	public String getHeader() 
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( "130;" );
		buffer.append( "1;" );
		buffer.append( "1;" );	

		buffer.append( "Questions complémentaires" ).append( " " ).append( 2015 );
		buffer.append( ";" );
		
		return buffer.toString();
	}
	
	@Override
    protected void addItems(List<BaseField> aiField) {
		
		// Keys are compared ignoring case against the keys of the BANK_HOLDER and POSTAL_HOLDER
		// bindings; Annexe100Page enables those fields only in extended mode.
		for( BaseField field: aiField ){
			
			if( field instanceof TableModel ){
				filterRow( (TableModel)field );
			}else{
				
				// the account holder fields are only added when enabled
				
				if( field.getKey().equalsIgnoreCase( 
						page.bindField( 
							QuestionFields.BANK_HOLDER )
						.getKey()
				)){
					if( !field.isDisabled() ){
						addField( field );
					}
					
				}else if( field.getKey().equalsIgnoreCase( 
					page.bindField( 
						QuestionFields.POSTAL_HOLDER )
					.getKey() 
				)){
					if( !field.isDisabled() ){
						addField( field );
					}
				}else{
					// Any non-table field that is neither holder is added without a check.
					addField( field );
				}
			}
		}
	}
	
	/**
	 * A new list on each call, filled only by addReferenceParts.
	 */
	protected ArrayList collectItems(){
		ArrayList list = new ArrayList();
		fieldMap.addReferenceParts( list );
		
		return list;
	}

	@Override
	protected List getItems() {
		return collectItems();
	}
}
