/*
 * Runs the additional-questions page. In extended mode it ties the shared bank data of the
 * reference form to the page's postal and bank fields. It registers two note questions with the
 * dialog and installs rules that require account numbers and holders, tied to the matching number
 * questions, plus IBAN checks on both accounts. Reporting goes to QuestionsReportBuilder. The
 * TaxData given to the constructor is kept and reused by every method that reaches the common
 * reference fields through linkCommonFields.
 */
package com.beltavia.module.NE.tax.data;

import java.util.logging.Logger;

import unnamed.IbanCheck;
import unnamed.BindingPage;
import unnamed.ReportBuilder;
import unnamed.Configurator;
import unnamed.ValidationRule;
import unnamed.FilledCondition;
import unnamed.RequiredField;
import unnamed.ValidationRule;
import unnamed.AppContext;

public class Annexe100Page extends BindingPage
{
	private static final Logger logger = Logger.getLogger(Annexe100Page.class.getName());

	private TaxData taxData;

	/**
	 * The same TaxData goes to the superclass and into the field; bindReferences,
	 * buildValidationRules and createReportBuilder each call linkCommonFields on it.
	 */
	public Annexe100Page( TaxData taxData ){
		super( taxData, (byte) 23 );
		this.taxData = taxData;
	}
	
	@Override
	public String getNamespace() {
		return "FB";
	}

	@Override
	public void onDataLoaded(boolean old) {
	}
			
    @Override
	public void bindReferences(){

		// Outside extended mode nothing is bound or enabled here, so the postal and bank fields
		// keep whatever state the superclass gives them; QuestionsReportBuilder leaves the holder
		// fields out of the report while they are disabled.
		if( AppContext.getInstance().isExtendedMode() ){
			
			TaxReferenceForm fields = taxData.linkCommonFields();
			
			fields.bind( 
				fields.getBank().getPostkontoNr(), 
				this.bindField(QuestionFields.POSTAL_ACCOUNT) 
			);
			
			fields.bind(
				fields.getBank().getPostkontoInhaber(), 
				this.bindField(QuestionFields.POSTAL_HOLDER)
			);
			
			// Both postal fields are enabled only after both of their bindings are made.
			this.bindField(QuestionFields.POSTAL_ACCOUNT).setEnabled( true );
			this.bindField(QuestionFields.POSTAL_HOLDER).setEnabled( true );

			fields.bind(
				fields.getBank().getIban(), 
				this.bindField(QuestionFields.BANK_ACCOUNT)
			);
			
			fields.bind(
				fields.getBank().getKontoInhaber(), 
				this.bindField(QuestionFields.BANK_HOLDER)
			);
			
			// The IBAN flag is bound like the account and holder, and the three bank fields are
			// enabled together once all three bindings exist.
			fields.bind(
				fields.getBank().getIbanFlag(), 
				this.bindField(QuestionFields.BANK_IBAN_FLAG)
			);
			
			this.bindField(QuestionFields.BANK_ACCOUNT).setEnabled( true );
			this.bindField(QuestionFields.BANK_HOLDER).setEnabled( true );
			this.bindField(QuestionFields.BANK_IBAN_FLAG).setEnabled( true );
		}	
	}
		
	
	/**
	 * Registers the two note questions with the dialog configurator, NOTE_B before NOTE_C.
	 */
	@Override
	public void setupDialog( Configurator visitor ){
	
		// case B
		visitor.register( QuestionFields.NOTE_B );
		
		// case C
		visitor.register( QuestionFields.NOTE_C );
	}
	
	/**
	 * Installs the validation rules of the page, one of them blocking printing
	 */
	@Override
	public void buildValidationRules() {

		// This rule gets no condition or check here, only the two note fields marked on it; its
		// text tells the user that printing waits for the complementary answers.
		ValidationRule message = 
			new ValidationRule( "L'impression de votre déclaration d'impôt " +
				"ne sera possible qu'après avoir " +
				"répondu aux questions complémentaires." 
			);
		
		message.markField( this.bindField(QuestionFields.NOTE_B) );
		message.markField( this.bindField(QuestionFields.NOTE_C) );
		addRule( message );
		
		{
			// Avertit si les compte postal sont ouvert et pas numéro de compte
			
			ValidationRule check = new ValidationRule( 
				"Questions complémentaires, compte postal non remplie"
			);
		
			// The rule is conditioned on POSTAL_NUMBER through FilledCondition and checks
			// POSTAL_ACCOUNT with RequiredField, passing false as every required check on this
			// page does.
			check.addCondition( 
				new FilledCondition( 
					bindField(QuestionFields.POSTAL_NUMBER) 
				) 
			);
			
			check.addCheck(
				new RequiredField( 
					bindField(QuestionFields.POSTAL_ACCOUNT), false
				)
			);
		
			addRule( check );
		}

		{
			// Avertit si les compte bancaire sont ouvert et pas numéro de compte
			
			ValidationRule check = new ValidationRule( 
					"Questions complémentaires, compte bancaire non remplie"
			);
		
			// On the bank side one condition on BANK_NUMBER guards two checks, BANK_ACCOUNT and
			// BANK_IBAN_FLAG, inside a single rule and message.
			check.addCondition( 
					new FilledCondition( 
							bindField(QuestionFields.BANK_NUMBER) 
					) 
			);
			
			check.addCheck(
					new RequiredField( 
							bindField(QuestionFields.BANK_ACCOUNT), false
					)
			);

			check.addCheck(
				new RequiredField( 
					bindField(QuestionFields.BANK_IBAN_FLAG), false
				)
			);
			
			addRule( check );
		}
		
		{
			// Avertit si les compte postal sont ouvert et pas titulaire

			ValidationRule check = new ValidationRule(  
				"Questions complémentaires, titulaire du compte postal " +
				"ou bancaire non remplie"
			);
		
			// The holder rules follow the same condition fields as the account rules but carry one
			// shared message for postal and bank, so the text does not say which holder is
			// missing.
			check.addCondition( 
				new FilledCondition( 
					bindField(QuestionFields.POSTAL_NUMBER) 
				) 
			);
			
			check.addCheck(
				new RequiredField( 
					bindField(QuestionFields.POSTAL_HOLDER), false
				)
			);
			
			addRule( check );
		}


		{
			// Avertit si les compte banque sont ouvert et pas titulaire

			ValidationRule check = new ValidationRule(  
				"Questions complémentaires, titulaire du compte postal " +
				"ou bancaire non remplie"
			);
		
			check.addCondition( 
				new FilledCondition( 
					bindField(QuestionFields.BANK_NUMBER)
				)
			);
			
			check.addCheck(
				new RequiredField( 
					bindField(QuestionFields.BANK_HOLDER), false
				)
			);
			
			addRule( check );
		}
		
		// Both account fields are IBAN-checked against the country code from the common reference
		// fields, with the page's message prefix.
		addRule(
			new IbanCheck(
				bindField(QuestionFields.POSTAL_ACCOUNT) , 
				taxData.linkCommonFields().getCountryCode(), true, 
				"Questions complémentaires, "
			)
		);
		
		addRule(
			new IbanCheck(
				bindField(QuestionFields.BANK_ACCOUNT), 
				taxData.linkCommonFields().getCountryCode(), true, 
				"Questions complémentaires, "
			)
		);
	}
	
	/**
	 * Installs the report builder of this page.
	 */
	@Override
	public ReportBuilder createReportBuilder(){
		// The page is passed twice: as the typed Annexe100Page whose bound holder fields the
		// builder looks up, and as the BindingPage handed to the ReportBuilder superclass.
		return new QuestionsReportBuilder(
			this, this, taxData.linkCommonFields() 
		);
	}

	@Override
	public String getDocumentName() {
		return "Annexe100";
	}
}
