/*
 * Drives annex 8 under namespace "D1". It copies section values into the page and binds reference
 * and address fields to the shared reference form, adding bank fields in extended mode. It also
 * shapes the asset table's columns, imports last year's data from either a value module or a tax
 * document's "D1V" form, and installs per-row and IBAN rules. Each import runs in two steps, the
 * asset table and then single fields, and every step starts with builder.reset() and ends with
 * applyImport numbered 1 or 2. The nested FormFields class declares every field key the page uses.
 */
package com.beltavia.module.NE.tax.data;

import java.util.Collections;
import java.util.List;

import unnamed.ValueModule;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.Bindable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.BaseField;
import unnamed.DateValueTarget;
import unnamed.RequiredOneOf;
import unnamed.IbanCheck;
import unnamed.ModelPathMatcher;
import unnamed.ImportSettings;
import unnamed.BindingPage;
import unnamed.ReportBuilder;
import unnamed.Configurable;
import unnamed.ImportableFromVB;
import unnamed.ValueImporter;
import unnamed.TableImporter;
import unnamed.LinkBuilder;
import unnamed.Loadable;
import unnamed.LoadEvent;
import unnamed.ValidationRule;
import unnamed.FilledCondition;
import unnamed.RequiredField;
import unnamed.ErrorMessage;
import unnamed.RowValidator;
import unnamed.RowRuleFactory;
import unnamed.FieldKey;
import unnamed.TableModel;
import unnamed.Rule;
import unnamed.ErrorMessage;
import unnamed.TaxDocument;
import unnamed.FormSheet;
import unnamed.FormSheetPage;
import unnamed.ConfigService;
import unnamed.AppContext;
import unnamed.FormContainer;
import unnamed.FormElement;
import unnamed.CheckboxField;
import unnamed.InputField;
import unnamed.TableField;
import unnamed.TextField;

public class Annexe8Page extends BindingPage implements Bindable, Configurable, ImportableFromVB, Loadable{

	protected TaxData taxData;
	
	public Annexe8Page(TaxData data) {
		super(data, (byte) 5);
		taxData = data;
	}

 	@Override
	public String getNamespace() {
		return "D1";
	}
 	
	@Override
	public void onDataLoaded(boolean old) {

	}
	
	/**
	 * Copies the income section value and two deduction section values, looked up by key, into the
	 * page's text fields; only the income copy is given the auto flag.
	 */
	@Override
	public void applySectionState(boolean auto) {
		
		bindField(FormFields.INCOME_ENTRY).setValue( 
			taxData.getIncomeSection().incomeSection, auto
		);
		
		// The package-level FormFields is written out in full because the nested FormFields
		// declared in this class hides that simple name here.
		bindField(FormFields.DEDUCTION_FIRST).setValue( 
			taxData.getDeductionSection().getValue( 
				com.beltavia.module.NE.tax.data.FormFields.ANNEX_AZ.getKey()
			)
		);
		
		bindField(FormFields.DEDUCTION_SECOND).setValue( 
				taxData.getDeductionSection().getValue( 
					com.beltavia.module.NE.tax.data.FormFields.ANNEX_AA.getKey()
				)
			);
	}

	/**
	 * Reference number parts and the postal address are bound in every mode. In extended mode
	 * FLAG_AA takes the postal account number, FLAG_AC the IBAN and FLAG_AB the IBAN flag, and
	 * each is enabled after binding.
	 */
	@Override
	public void bindReferences() {

		TaxReferenceForm fields = taxData.linkCommonFields();

		fields.bind( fields.getReferenceNrPart1(), 
				this.bindField(FormFields.REF_PART1_ALT)
		);
		fields.bind( fields.getReferenceNrPart2(), 
				this.bindField(FormFields.REF_PART2_ALT)
		);
		fields.bind( fields.getReferenceNrSuffix(), 
				this.bindField(FormFields.REF_SUFFIX_ALT)
		);
		
		fields.bind( fields.getAddress().getStrasseNummer(), 
				this.bindField(FormFields.POSTAL_ADDRESS)
		);
		fields.bind( fields.getAddress().getPlz(), 
				this.bindField(FormFields.POSTAL_ZIP)
		);
		
		if ( AppContext.getInstance().isExtendedMode() ){
		
			fields.bind(
				fields.getBank().getPostkontoNr(), 
				this.bindField(FormFields.FLAG_AA) 
			);
			this.bindField(FormFields.FLAG_AA).setEnabled( true );
			
			fields.bind(
					fields.getBank().getIban(), 
					this.bindField(FormFields.FLAG_AC)
			);
			
			fields.bind(
					fields.getBank().getIbanFlag(), 
					this.bindField(FormFields.FLAG_AB)
			);
			
			this.bindField(FormFields.FLAG_AC).setEnabled( true );
			this.bindField(FormFields.FLAG_AB).setEnabled( true );

		}
	}

	@Override
	public void applyLabels() {

		// Registers this page with the data binder under DA_1 and reworks the asset table's
		// columns: ASSET_CODE and LINKED_D added, VALUE_Z and VALUE_Y required, RATE_M hidden,
		// VALUE_Z_TWO locked.
		TableModel group = taxData.getDataBinder().register(
			ConfigService.DA_1, this
		).forTable(FormFields.ASSET_TABLE).getTable();

		group.add( FormFields.ASSET_CODE );
		
		group.require( FormFields.VALUE_Z );

		group.hide( FormFields.RATE_M );
		
		group.require( FormFields.VALUE_Y );

		group.lock( FormFields.VALUE_Z_TWO );

		group.add( FormFields.LINKED_D );
	}
	
	/**
	 * Crée le générateur du rapport de l'annexe 8.
	 */
	@Override
	public ReportBuilder createReportBuilder() {
		return new Annexe8ReportBuilder( this, this, taxData.linkCommonFields() );
	}
	
	/**
	 * Configuration de la table de valeurs.
	 */
	@Override
	public void importLastYear(ValueModule parent, ImportSettings date) {

		// The same importer serves both steps, so it is reset before each one and settings from
		// the table step do not reach the field step.
		ValueImporter builder = getLinkedImporter( parent );		
		
		builder.reset();
		
		// Legacy mode links eight columns of the asset table to the importer, including TYPE_R,
		// STATUS_X, STATUS_W and PERCENT_N, which applyLabels does not touch.
		if( AppContext.getInstance().isLegacyMode() ){
			
			// relie les colonnes de la table de valeurs
			
			LinkBuilder rowBuilder = new LinkBuilder(
				builder, FormFields.ASSET_TABLE
			);
	
			rowBuilder.addColumn( FormFields.ASSET_CODE );
			rowBuilder.addColumn( FormFields.TYPE_R );
			
			rowBuilder.addColumn( FormFields.VALUE_Z );
	
			rowBuilder.addColumn( FormFields.STATUS_X );
			rowBuilder.addColumn( FormFields.STATUS_W);
	
			rowBuilder.addColumn( FormFields.RATE_M );
			rowBuilder.addColumn( FormFields.PERCENT_N );
			
			rowBuilder.addColumn( FormFields.LINKED_D );
			
			// créé et configure les lignes sur cette page
			builder.setOverwrite( true );
			rowBuilder.build();
			builder.setOverwrite( false );

		}else{
			
			// Outside legacy mode no columns are linked; the importer is activated only when the
			// parent's document model matches the "/securities/da1Rus" path built from this page's
			// owner.
			if (new ModelPathMatcher(
				this.getOwner(), "/securities/da1Rus"
			).matches( parent.getOwner().getDocumentModel() ) ){
				builder.setActive( true );
			}
			
		}

		applyImport( builder, 1 );
		
		builder.reset();

		// Step 2 always imports FIELD_A010, FIELD_A011 and INCOME_CHECK; the three bank fields
		// join only in legacy mode.
		builder.importColumn( FormFields.FIELD_A010 );
		builder.importColumn( FormFields.FIELD_A011 );
		
		if( AppContext.getInstance().isLegacyMode()){
				
			builder.importColumn( FormFields.FLAG_AA );
			builder.importColumn( FormFields.FLAG_AC );
			builder.importColumn( FormFields.FLAG_AB );
		}
	
		builder.importColumn( FormFields.INCOME_CHECK );
		
		applyImport( builder, 2 );
	}
	
	/**
	 * Lit les champs de la déclaration
	 */
	@Override
	public void importLastYear(TaxDocument doc, ImportSettings date) {

		// Without a "D1V" form in the source document the method returns before either import step
		// runs.
		FormSheet form = doc.getForm( "D1V" );

		if( form == null )
			return;

		TableImporter builder = getTableImporter();

		// A missing first page skips the table step, but the field step below still runs.
		FormSheetPage page = form.getPage(0); 
		if( page != null ){

			builder.reset();
			
			FieldKey[] keys = new FieldKey[]{ 
				FormFields.TYPE_R, 	FormFields.ASSET_CODE, 	FormFields.VALUE_Z, 
				FormFields.STATUS_X, 	FormFields.STATUS_W, 
				FormFields.RATE_M, 	FormFields.PERCENT_N
			};
			
			// index pairs with keys by position, so both arrays must keep seven entries: TYPE_R
			// reads source column 0, ASSET_CODE 1, VALUE_Z 2, on to RATE_M at 5, while PERCENT_N
			// reads column 8, so columns 6 and 7 are never read.
			int index[] = new int[]{ 0, 1, 2, 3, 4, 5, 8 };
			
			// Rows come from the page field "N157" and land in ASSET_TABLE.
			builder.importRowsAt( 
				page.getField( "N157" ), 
				bindField(FormFields.ASSET_TABLE), keys, index, 0, -1
			);
			applyImport( builder, 1 );
		}

		builder.reset();

		page = form.getPage(1);
		// Without a second page the freshly reset importer is still applied as step 2 before
		// returning, so step 2 runs on every path past the form check.
		if( page == null ) {
			applyImport(builder, 2);
			return;
		}
		
		builder.setValueFromRow(
			bindField(FormFields.FIELD_A010), page.getField( "A010" ) 
		);

		builder.setValueFromRow(
			bindField(FormFields.FIELD_A011), page.getField( "A011" ) 
		);

		// Unlike the value-module import, FLAG_AA, FLAG_AC and FLAG_AB are read here whatever the
		// mode, from source fields A012, A015 and A014 in that order.
		builder.setValueFromRow( 
			bindField(FormFields.FLAG_AA), page.getField( "A012" ) 
		);
		
		builder.setValueFromRow(
			bindField(FormFields.FLAG_AC), page.getField( "A015" ) 
		);
		
		builder.setValueFromRow(
			bindField(FormFields.FLAG_AB), page.getField( "A014" ) 
		);

		applyImport( builder, 2 );
	}

	/**
	 * Four per-row rules share one shape: a FilledCondition over that row's other cells guards a
	 * RequiredField on one column, and the required column is always the one left out of its own
	 * condition list; STATUS_X appears in no list.
	 */
	@Override
	public void buildValidationRules() {

		// Rules for the security table...
			
		new RowValidator( this, bindField(FormFields.ASSET_TABLE) ).forEachRow( 
			new RowRuleFactory(){

				@Override
				public Rule createRule(int index ) {
					
					// Column 2 rule: VALUE_Z is the cell required and the one cell missing from
					// the condition.
					ValidationRule check = new ValidationRule();
				
					check.addCondition( new FilledCondition(
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Y ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z_TWO ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.PERCENT_N ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_CODE ),
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.TYPE_R ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.STATUS_W ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.RATE_M ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_EXTRA )
					) );
					
					check.addCheck( new RequiredField( 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z ), 
						false, false 
					) );
					
					// setRow ties the rule to the row index, and rowCheck turns the same index
					// into the line number shown in the message.
					check.setRow( index );
					check.setMessage( rowCheck( 
						"Annexe 8, page 1, Liste des valeurs, en ligne {0}, Colonne 2 - \"Libellé\" non remplie", 
						index
					) );
					
					return check;
				}
			}
		);
		
		
		
		new RowValidator( this, bindField(FormFields.ASSET_TABLE) ).forEachRow( 
			new RowRuleFactory(){

				@Override
				public Rule createRule(int index ) {
					
					// Column 5 rule: VALUE_Y is required and dropped from the condition, while
					// VALUE_Z joins the condition.
					ValidationRule check = new ValidationRule();
				
					check.addCondition( new FilledCondition(
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z_TWO ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.PERCENT_N ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_CODE ),
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.TYPE_R ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.STATUS_W ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.RATE_M ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_EXTRA )
					) );
					
					check.addCheck( new RequiredField( 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Y ), 
						false, false 
					) );
					
					check.setRow( index );
					check.setMessage( rowCheck( 
						"Annexe 8, page 1, Liste des valeurs, en ligne {0}, Colonne 5 - \"Fortune\" non remplie", 
						index
					) );
					
					return check;
				}
			}
		);
		
		new RowValidator( this, bindField(FormFields.ASSET_TABLE) ).forEachRow( 
			new RowRuleFactory(){

				@Override
				public Rule createRule(int index ) {
					
					// Column 6 rule: VALUE_Z_TWO is required and dropped from the condition.
					ValidationRule check = new ValidationRule();
				
					check.addCondition( new FilledCondition(
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Y ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.PERCENT_N ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_CODE ),
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.TYPE_R ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.STATUS_W ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.RATE_M ), 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_EXTRA )
					) );
					
					check.addCheck( new RequiredField( 
						bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z_TWO ), 
						false, false 
					) );
					
					check.setRow( index );
					check.setMessage( rowCheck( 
						"Annexe 8, page 1, Liste des valeurs, en ligne {0}, Colonne 6 - \"Rendement brut\" non remplie", 
						index
					) );
					return check;
				}
			}
		);
		
		new RowValidator( this, bindField(FormFields.ASSET_TABLE) ).forEachRow( 
				new RowRuleFactory(){

					@Override
					public Rule createRule(int index ) {
						
						// Column 7 rule: PERCENT_N is required and dropped from the condition.
						ValidationRule check = new ValidationRule();
					
						check.addCondition( new FilledCondition(
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Y ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.VALUE_Z_TWO ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_CODE ),
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.TYPE_R ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.STATUS_W ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.RATE_M ), 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.ASSET_EXTRA )
						) );
						
						check.addCheck( new RequiredField( 
							bindField(FormFields.ASSET_TABLE).getCell( index, FormFields.PERCENT_N ), 
							false, false 
						) );
						
						check.setRow( index );
						check.setMessage( rowCheck( 
							"Annexe 8, page 1, Liste des valeurs, en ligne {0}, Colonne 7 - \" % \" non remplie", 
							index
						) );
						
						return check;
					}
				}
			);
		
		// un IBAN postal ou bancaire est requis dès qu'un de ces champs est rempli
		ValidationRule check = new ValidationRule(
			"Annexe 8, page 2, IBAN postal ou bancaire non rempli"
		);
		
		// The condition is a FilledCondition over the three trigger fields; RequiredOneOf then
		// accepts either FLAG_AA or FLAG_AC as the required IBAN.
		check.addCondition( new FilledCondition(
			bindField(FormFields.IBAN_TRIGGER_FIRST), 
			bindField(FormFields.IBAN_TRIGGER_SECOND), 
			bindField(FormFields.IBAN_TRIGGER_THIRD)
		) );
		
		check.addCheck( new RequiredOneOf(
			bindField(FormFields.FLAG_AA),
			bindField(FormFields.FLAG_AC)
		) );
		
		addRule( check );

		// Apart from the one-of rule, each account field gets its own IBAN check against the
		// reference form's country code, with the "Annexe 8, page 2, " prefix.
		addRule(
			new IbanCheck(
				bindField(FormFields.FLAG_AA),  
				taxData.linkCommonFields().getCountryCode(), true,
				"Annexe 8, page 2, "
			)
		);
		
		addRule(
			new IbanCheck(
				bindField(FormFields.FLAG_AC),  
				taxData.linkCommonFields().getCountryCode(), true,
				"Annexe 8, page 2, "
			)
		);
			
	}
	final ErrorMessage rowCheck( String message, int row) {
		return new ErrorMessage( message, new BaseField[]{
			new DateValueTarget( "row",  row + 1) } 
		);
	}

	@Override
	public String getDocumentName() {
		return "Annexe080";
	}

	/**
	 * The load event is received but nothing is done with it.
	 */
	@Override
	public void onLoad(LoadEvent event) {
		
	}

	/**
	 * Fixed answers: this page is never auto-filled and is always visible.
	 */
	@Override
	public boolean isAutoFilled() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
	

	@Override
	public List<Binding> buildBindings(
			DataSession dataSession, 
			BindingFactory factory,
			DataContext context ) {
		
		// In extended mode SecuritiesMapper builds the bindings from the session, factory and
		// context. Otherwise the immutable Collections.emptyList is returned, so callers must not
		// add to it.
		if( AppContext.getInstance().isExtendedMode() ) 
			return new SecuritiesMapper( 
				this, dataSession, factory 
			).build( context );
		
		return Collections.emptyList();
	}

	/**
	 * Field definitions of the form "D1" (annex 8, DA-1), the page's own FormFields.
	 */
	static final class FormFields extends FormElement {

		/**
		 * Private, and owner is the only instance made, so FormFields serves only as the parent
		 * container of the field keys below.
		 */
		private FormFields(FormContainer parent, String name) {
			super(parent, name);
		}

		/** Must stay above every field below: static fields are built in textual order. */
		private static final FormFields owner = new FormFields(RootSection.root, "D1");

		/**
		 * Every field key is parented to owner, named after its constant and given an empty third
		 * argument.
		 */
		static final TextField INCOME_ENTRY = new TextField(owner, "INCOME_ENTRY", "");
		static final TextField DEDUCTION_FIRST = new TextField(owner, "DEDUCTION_FIRST", "");
		static final TextField DEDUCTION_SECOND = new TextField(owner, "DEDUCTION_SECOND", "");
		static final InputField REF_PART1_ALT = new InputField(owner, "REF_PART1_ALT", "");
		static final InputField REF_PART2_ALT = new InputField(owner, "REF_PART2_ALT", "");
		static final InputField REF_SUFFIX_ALT = new InputField(owner, "REF_SUFFIX_ALT", "");
		static final InputField POSTAL_ADDRESS = new InputField(owner, "POSTAL_ADDRESS", "");
		static final InputField POSTAL_ZIP = new InputField(owner, "POSTAL_ZIP", "");
		static final CheckboxField FLAG_AA = new CheckboxField(owner, "FLAG_AA", "");
		static final CheckboxField FLAG_AC = new CheckboxField(owner, "FLAG_AC", "");
		static final CheckboxField FLAG_AB = new CheckboxField(owner, "FLAG_AB", "");
		static final TableField ASSET_TABLE = new TableField(owner, "ASSET_TABLE", "");
		static final InputField ASSET_CODE = new InputField(owner, "ASSET_CODE", "");
		static final TextField VALUE_Z = new TextField(owner, "VALUE_Z", "");
		static final TextField RATE_M = new TextField(owner, "RATE_M", "");
		static final TextField VALUE_Y = new TextField(owner, "VALUE_Y", "");
		static final TextField VALUE_Z_TWO = new TextField(owner, "VALUE_Z_TWO", "");
		static final TextField LINKED_D = new TextField(owner, "LINKED_D", "");
		static final InputField TYPE_R = new InputField(owner, "TYPE_R", "");
		static final TextField STATUS_X = new TextField(owner, "STATUS_X", "");
		static final TextField STATUS_W = new TextField(owner, "STATUS_W", "");
		static final TextField PERCENT_N = new TextField(owner, "PERCENT_N", "");
		static final TextField FIELD_A010 = new TextField(owner, "FIELD_A010", "");
		static final TextField FIELD_A011 = new TextField(owner, "FIELD_A011", "");
		static final CheckboxField INCOME_CHECK = new CheckboxField(owner, "INCOME_CHECK", "");
		static final TextField ASSET_EXTRA = new TextField(owner, "ASSET_EXTRA", "");
		static final InputField IBAN_TRIGGER_FIRST = new InputField(owner, "IBAN_TRIGGER_FIRST", "");
		static final InputField IBAN_TRIGGER_SECOND = new InputField(owner, "IBAN_TRIGGER_SECOND", "");
		static final InputField IBAN_TRIGGER_THIRD = new InputField(owner, "IBAN_TRIGGER_THIRD", "");
		static final TableField securitiesTable = new TableField(owner, "securitiesTable", "");
		static final TextField faceValueQuantity = new TextField(owner, "faceValueQuantity", "");
		static final TextField business = new TextField(owner, "business", "");
		static final InputField detailedDescription = new InputField(owner, "detailedDescription", "");
		static final TextField qualifiedCmbInput = new TextField(owner, "qualifiedCmbInput", "");
		static final InputField country = new InputField(owner, "country", "");
		static final TextField taxValuePerUnit = new TextField(owner, "taxValuePerUnit", "");
		static final TextField taxValueEndOfYear = new TextField(owner, "taxValueEndOfYear", "");
		static final TextField grossRevenueB = new TextField(owner, "grossRevenueB", "");
		static final TextField flatRateTaxChargingRate = new TextField(owner, "flatRateTaxChargingRate", "");
		static final TextField flatRateTaxCharging = new TextField(owner, "flatRateTaxCharging", "");
		static final TextField localInputColumn = new TextField(owner, "localInputColumn", "");
		static final TextField localResultColumn = new TextField(owner, "localResultColumn", "");
	}
}
