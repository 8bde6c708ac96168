/*
 * Drives one annex page for a building abroad held by the second person. It binds the page's
 * fields to the shared tax data and the data schema, fills defaults, imports last year's values
 * and builds validation rules reported against the page header. The taxData field, cast once in
 * the constructor, supplies the shared reference form that bindReferences and getReferenceCode
 * use. setRecordCodes rewrites the three barcode fields; initDefaults calls it with getIndex() + 1
 * and getReferenceCode with its own argument, so the later call decides the barcodes.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.Bindable;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.BaseField;
import unnamed.DateValueTarget;
import unnamed.ComboField;
import unnamed.TableModel;
import unnamed.RequiredOneOf;
import unnamed.RowLabelBuilder;
import unnamed.ChoiceListLink;
import unnamed.CodeUtil;
import unnamed.AbstractTaxData;
import unnamed.ValueModule;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.ImportSettings;
import unnamed.Configurable;
import unnamed.LastYearImportable;
import unnamed.ValueImporter;
import unnamed.TableImporter;
import unnamed.Refreshable;
import unnamed.RefreshEvent;
import unnamed.DayCount;
import unnamed.Configurator;
import unnamed.TextJoiner;
import unnamed.ValidationRule;
import unnamed.FilledCondition;
import unnamed.RequiredField;
import unnamed.RuleGroup;
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.RowValidator;
import unnamed.RowRuleFactory;
import unnamed.Rule;
import unnamed.TaxDocument;
import unnamed.FormField;
import unnamed.FormSheet;
import unnamed.FormSheetPage;
import unnamed.FieldBindingSpec;

public class AbroadBuildingAnnexPage extends BindingPage implements Bindable, Configurable, LastYearImportable, Refreshable, Submodule {

    private static final Logger logger = Logger.getLogger(AbroadBuildingAnnexPage.class.getName());

    /**
     * The constructor argument viewed as the module's own TaxData type; the cast throws a
     * ClassCastException at construction if another AbstractTaxData subtype is passed.
     */
    protected TaxData taxData;

    public AbroadBuildingAnnexPage(AbstractTaxData taxData) {
		super(taxData, (byte) -2);
		this.taxData = (TaxData)taxData;
	}

	@Override
	public String getNamespace() {
		return "A51EF";
	}

	@Override
	public void onDataLoaded(boolean on) {
	}

	@Override
	public void bindReferences() {
        // The reference form comes from the shared tax data, so the reference number and name
        // shown on this page follow the values entered there; the number is split over three text
        // fields, two parts and a suffix.
        TaxReferenceForm referenceForm = this.taxData.linkCommonFields();
		
		referenceForm.bind(referenceForm.getReferenceNrPart1(), bindField(NeTaxFormFieldsEf.textField013));
        referenceForm.bind(referenceForm.getReferenceNrPart2(), bindField(NeTaxFormFieldsEf.textField014));
        referenceForm.bind(referenceForm.getReferenceNrSuffix(), bindField(NeTaxFormFieldsEf.textField015));
        
        // The full name from getPersonEG() goes into textField000 through the same reference form.
        referenceForm.bind(referenceForm.getPersonEG().getFullName(), bindField(NeTaxFormFieldsEf.textField000));
        
        bindField(NeTaxFormFieldsEf.labelField000).setText("Immeuble étranger");
	}

	@Override
	public void initDefaults() {
        // checkBoxST and checkBoxNE start unchecked and checkBox001 starts checked, and the
        // selection checkboxes are enabled so the user can change these defaults.
        bindField(NeTaxFormFieldsEf.checkBoxST).setChecked(false);
        bindField(NeTaxFormFieldsEf.checkBoxNE).setChecked(false);
        bindField(NeTaxFormFieldsEf.checkBox001).setChecked(true);
        bindField(NeTaxFormFieldsEf.checkBoxSituationNE).setEnabled(true);
        bindField(NeTaxFormFieldsEf.checkBox000).setEnabled(true);
        bindField(NeTaxFormFieldsEf.checkBox001).setEnabled(true);
        bindField(NeTaxFormFieldsEf.rubrikLabel).setText("Epouse hors canton 2015 (code 220)");
        
        // Ties checkBox000 and checkBox001 to listField000; the ChoiceListLink instance is not
        // kept in a field, so nothing here can detach it later.
        new ChoiceListLink(bindField(NeTaxFormFieldsEf.checkBox000), bindField(NeTaxFormFieldsEf.checkBox001), bindField(NeTaxFormFieldsEf.listField000));
        
        bindField(NeTaxFormFieldsEf.cantonCode).setText("AU");
        
        // joins the municipality and the street into the title field
        new TextJoiner(new ComboField[]{ bindField(NeTaxFormFieldsEf.textField009), bindField(NeTaxFormFieldsEf.textField003) }, getTitleField(), "; ");
        
        // Record numbers are one above the page index: index 0 gives record 1 and the barcode
        // suffix "201" (see setRecordCodes).
        setRecordCodes(getIndex() + 1);
	}

	@Override
	public void setupDialog(Configurator c) {
		// Hides four number fields in the configuration dialog; numberField008, numberField013,
		// numberField021 and numberField022 still appear in the conditions of the header
		// validation rules.
		c.setVisible(NeTaxFormFieldsEf.numberField008, false);
		c.setVisible(NeTaxFormFieldsEf.numberField013, false);
		c.setVisible(NeTaxFormFieldsEf.numberField021, false);
		c.setVisible(NeTaxFormFieldsEf.numberField022, false);
	}

	@Override
	public void importLastYear(ValueModule module, ImportSettings context) {
        ValueImporter importer = getLinkedImporter(module);
        
        // Clears the importer before queueing, so only the columns listed below are applied.
        importer.reset();
		importer.importColumn(NeTaxFormFieldsEf.listField000);
		importer.importColumn(NeTaxFormFieldsEf.textField009);
		importer.importColumn(NeTaxFormFieldsEf.textField003);
		importer.importColumn(NeTaxFormFieldsEf.checkBox002);
		importer.importColumn(NeTaxFormFieldsEf.checkBox003);
		importer.importColumn(NeTaxFormFieldsEf.checkBox004);
		importer.importColumn(NeTaxFormFieldsEf.checkBox005);
		importer.importColumn(NeTaxFormFieldsEf.checkBox006);
		
		importer.importColumn(NeTaxFormFieldsEf.textField040);
		importer.importColumn(NeTaxFormFieldsEf.numberField009);
		// numberField010 and numberField040 are copied cell to cell onto the same field instead of
		// being imported as columns.
		importer.importCellCopy(NeTaxFormFieldsEf.numberField010, NeTaxFormFieldsEf.numberField010);
		importer.importCellCopy(NeTaxFormFieldsEf.numberField040, NeTaxFormFieldsEf.numberField040);
		
		// The four further number fields are queued only on a full import; a partial import does
		// not queue them.
		if (context.getSettings().isFullImport()) {
			importer.importColumn(NeTaxFormFieldsEf.numberField014);
			importer.importColumn(NeTaxFormFieldsEf.numberField015);
			importer.importColumn(NeTaxFormFieldsEf.numberField016);
			importer.importColumn(NeTaxFormFieldsEf.numberField017);
		}
		
		// Runs last, after every column is queued; the second argument 1 is the same in both
		// import paths.
		applyImport(importer, 1);
	}

	@Override
	public void importLastYearEntry(TaxDocument t, FormSheet sheet, ImportSettings context) {
		// Reads last year's values from page 0 of a form sheet rather than from a value module,
		// covering the same fields as importLastYear plus checkBox000 and checkBox001, each paired
		// with a fixed sheet field code.
		TableImporter importer = getTableImporter();
		
		FormSheetPage page2 = sheet.getPage(0);
		// A sheet without page 0 imports nothing: the method returns before the importer is reset
		// or applied.
		if (page2 == null) {
			return;
		}
		
		importer.reset();
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox000), page2.getField("A001"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox001), page2.getField("A002"));
		
        FormField cantonField = page2.getField("A003");
        // Without an A003 field, listField000 is left unset instead of passing a null field value
        // to the code conversion.
        if(cantonField != null){
            String canton = cantonField.getValue();
            // converted canton code, or the original value when there is no conversion
            String convertedCanton = CodeUtil.getInstance().convertCode(canton);
            if(convertedCanton == null) {
                convertedCanton = canton;
            }
            importer.setValueFromString(bindField(NeTaxFormFieldsEf.listField000), convertedCanton);
        }
		
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.textField009), page2.getField("A004"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.textField003), page2.getField("A005"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox002), page2.getField("A006"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox003), page2.getField("A007"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox004), page2.getField("A008"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox005), page2.getField("A009"));
		// Sheet codes do not follow field order here: checkBox006 reads A012 while textField040
		// reads A010.
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.checkBox006), page2.getField("A012"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.textField040), page2.getField("A010"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField009), page2.getField("N007"));
		// R1001 and R1003 fill the two fields that importLastYear copies cell to cell.
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField010), page2.getField("R1001"));
		importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField040), page2.getField("R1003"));
		
		// As in importLastYear, N011 to N014 are read only on a full import.
		if (context.getSettings().isFullImport()) {
			importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField014), page2.getField("N011"));
			importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField015), page2.getField("N012"));
			importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField016), page2.getField("N013"));
			importer.setValueFromRow(bindField(NeTaxFormFieldsEf.numberField017), page2.getField("N014"));
		}
		
		applyImport(importer, 1);
	}

	/**
	 * Has a side effect: the barcode fields are rewritten for recordCode before the label is built
	 * and keep that number afterwards. The label is built from this page, the shared reference
	 * form, the record code and rubrikLabel, with 2 passed as the last argument.
	 */
	public String getReferenceCode(int recordCode) {
        setRecordCodes(recordCode);
        
        return new RowLabelBuilder(this, taxData.linkCommonFields(), recordCode, bindField(NeTaxFormFieldsEf.rubrikLabel), 2).build();
	}

	@Override
	public boolean isPageEnabled(int pageNr, int pagePosition) {
        // Page position 0 is never enabled, position 1 only while dataTable000 is not empty, and
        // every other position always.
        if (pagePosition == 0) {
        	return false;
        } else if (pagePosition == 1) {
        	return !bindField(NeTaxFormFieldsEf.dataTable000).isEmpty();
        }
        
        return true;
	}

	@Override
	public void applyCheckChange(RefreshEvent p) {
        // The page impression number takes the state carried by the refresh event.
        bindField(NeTaxFormFieldsEf.pageImpressionNumber).setValue(p.getState());
	}

	@Override
	public void buildValidationRules() {
        // Every rule built below, row rules and header rules alike, is put in this one group built
        // on the header field.
        RuleGroup configurator = new RuleGroup(getHeaderField());
        
        // First row rule: conditioned on the row's date, the three expense columns, numberField023
        // and textField005, it requires textField004 in that row.
        new RowValidator(this, bindField(NeTaxFormFieldsEf.dataTable000))
                .forEachRow(new RowRuleFactory() {

                    @Override
                    public Rule createRule(int row) {
                        ValidationRule tr = new ValidationRule();

                        tr.addCondition(new FilledCondition(
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005)));

                        tr.addCheck(new RequiredField( bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004), false, false));
                        tr.setGroup(configurator);
                        tr.setRow(row);
                        tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie", getIndex(), row));
                        
                        return tr;
                    }
                });
        
        // Second row rule mirrors the first: conditioned on textField004 and the same remaining
        // cells, it requires the date in dateField000.
        new RowValidator(this, bindField(NeTaxFormFieldsEf.dataTable000))
                .forEachRow(new RowRuleFactory() {

                    @Override
                    public Rule createRule(int row) {
                        ValidationRule tr = new ValidationRule();

                        tr.addCondition(new FilledCondition(
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005)));

                        tr.addCheck(new RequiredField( bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000), false, false));
                        tr.setGroup(configurator);
                        tr.setRow(row);
                        tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie", getIndex(), row));
                        
                        return tr;
                    }
                });
        
        // Third row rule: conditioned on date, textField004, textField005 and numberField023, it
        // requires at least one of numberField025 to numberField027; numberField024, which
        // hasLargeMaintenance reads, takes part in none of the row rules.
        new RowValidator(this, bindField(NeTaxFormFieldsEf.dataTable000))
        .forEachRow(new RowRuleFactory() {

            @Override
            public Rule createRule(int row) {
                ValidationRule tr = new ValidationRule();

                tr.addCondition(new FilledCondition(
                        bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000),
                        bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004),
                        bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005),
                        bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023)));

                tr.addCheck(new RequiredOneOf(new BaseField[]{
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                bindField(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027)}));
                tr.setGroup(configurator);
                tr.setRow(row);
                tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies", getIndex(), row));
                
                return tr;
            }
        });
        
        // Header rules tr1 to tr3 are each conditioned on the other designation and amount fields,
        // hasTableValueNumber included, and require the one field left out of their condition: tr1
        // the location list, tr2 the municipality, tr3 the street and number.
        ValidationRule tr1 = new ValidationRule();

        tr1.addCondition(new FilledCondition(bindField(NeTaxFormFieldsEf.textField009), bindField(NeTaxFormFieldsEf.textField003), bindField(NeTaxFormFieldsEf.checkBoxImmeuble),
                bindField(NeTaxFormFieldsEf.numberField004), bindField(NeTaxFormFieldsEf.numberField008), bindField(NeTaxFormFieldsEf.numberField009), bindField(NeTaxFormFieldsEf.numberField013), bindField(NeTaxFormFieldsEf.numberField042),
                bindField(NeTaxFormFieldsEf.numberField018), bindField(NeTaxFormFieldsEf.numberField019), bindField(NeTaxFormFieldsEf.numberField020), bindField(NeTaxFormFieldsEf.numberField021),
                bindField(NeTaxFormFieldsEf.numberField022), bindField(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr1.addCheck(new RequiredField( bindField(NeTaxFormFieldsEf.listField000), false));
        tr1.setGroup(configurator);
        tr1.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Lieu de situation non rempli", getIndex()));

        // Header rules are registered directly through addRule, one rule for the whole page rather
        // than one per row.
        addRule(tr1);
        
        ValidationRule tr2 = new ValidationRule();

        tr2.addCondition(new FilledCondition(bindField(NeTaxFormFieldsEf.listField000), bindField(NeTaxFormFieldsEf.textField003), bindField(NeTaxFormFieldsEf.checkBoxImmeuble),
                bindField(NeTaxFormFieldsEf.numberField004), bindField(NeTaxFormFieldsEf.numberField008), bindField(NeTaxFormFieldsEf.numberField009), bindField(NeTaxFormFieldsEf.numberField013), bindField(NeTaxFormFieldsEf.numberField042),
                bindField(NeTaxFormFieldsEf.numberField018), bindField(NeTaxFormFieldsEf.numberField019), bindField(NeTaxFormFieldsEf.numberField020), bindField(NeTaxFormFieldsEf.numberField021),
                bindField(NeTaxFormFieldsEf.numberField022), bindField(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr2.addCheck(new RequiredField( bindField(NeTaxFormFieldsEf.textField009), false, false));
        tr2.setGroup(configurator);
        tr2.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Commune non remplie", getIndex()));

        addRule(tr2);
        
        ValidationRule tr3 = new ValidationRule();

        tr3.addCondition(new FilledCondition(bindField(NeTaxFormFieldsEf.listField000), bindField(NeTaxFormFieldsEf.textField009), bindField(NeTaxFormFieldsEf.checkBoxImmeuble),
                bindField(NeTaxFormFieldsEf.numberField004), bindField(NeTaxFormFieldsEf.numberField008), bindField(NeTaxFormFieldsEf.numberField009),bindField(NeTaxFormFieldsEf.numberField013), bindField(NeTaxFormFieldsEf.numberField042),
                bindField(NeTaxFormFieldsEf.numberField018), bindField(NeTaxFormFieldsEf.numberField019), bindField(NeTaxFormFieldsEf.numberField020), bindField(NeTaxFormFieldsEf.numberField021),
                bindField(NeTaxFormFieldsEf.numberField022), bindField(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr3.addCheck(new RequiredField( bindField(NeTaxFormFieldsEf.textField003), false, false));
        tr3.setGroup(configurator);
        tr3.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli", getIndex()));

        addRule(tr3);
        
        // tr4 drops checkBoxImmeuble from its condition and requires at least one of the five
        // building-type checkboxes checkBox002 to checkBox006, the same five that both import
        // paths carry over.
        ValidationRule tr4 = new ValidationRule();

        tr4.addCondition(new FilledCondition(bindField(NeTaxFormFieldsEf.listField000),bindField(NeTaxFormFieldsEf.textField009), bindField(NeTaxFormFieldsEf.textField003),
                bindField(NeTaxFormFieldsEf.numberField004), bindField(NeTaxFormFieldsEf.numberField008), bindField(NeTaxFormFieldsEf.numberField009), bindField(NeTaxFormFieldsEf.numberField013), bindField(NeTaxFormFieldsEf.numberField042),
                bindField(NeTaxFormFieldsEf.numberField018), bindField(NeTaxFormFieldsEf.numberField019), bindField(NeTaxFormFieldsEf.numberField020), bindField(NeTaxFormFieldsEf.numberField021),
                bindField(NeTaxFormFieldsEf.numberField022), bindField(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr4.addCheck(new RequiredOneOf(new BaseField[]{bindField(NeTaxFormFieldsEf.checkBox002),bindField(NeTaxFormFieldsEf.checkBox003),bindField(NeTaxFormFieldsEf.checkBox004),
                bindField(NeTaxFormFieldsEf.checkBox005),bindField(NeTaxFormFieldsEf.checkBox006)}));
        
        tr4.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie", getIndex()));
        tr4.setGroup(configurator);

        addRule(tr4);
	}

	/**
	 * True as soon as one row of dataTable000 has numberField024 strictly above 5000: rows of 4000
	 * and 5000 give false, a row of 5000.01 gives true, and an empty table gives false.
	 */
	public boolean hasLargeMaintenance() {
		TableModel table = bindField(NeTaxFormFieldsEf.dataTable000);
		
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getCell(row, NeTaxFormFieldsEf.numberField024).getDoubleValue() > 5000d) {
				return true;
			}
		}
		
		return false;
	}

	private ErrorMessage createErrorMessage(String pError, int rowCode) {
		// Page-level messages target only the header field, with no row target.
		return new ErrorMessage(pError, new BaseField[]{getHeaderField()});
	}

	final ErrorMessage createRowError(String errorMessage, int formPageNr, int i) {
		// Row messages target the header field plus a row counted from one: table row 0 is
		// reported as row 1, row 4 as row 5.
		return new ErrorMessage(errorMessage, new BaseField[]{getHeaderField(), new DateValueTarget("row", i + 1)});
	}

	@Override
	public String getDocumentName() {
		// For page index 2 the name is "Annexe051d_2".
		return "Annexe051d_" + getIndex();
	}
	
	@Override
	public boolean isPrintable() {
		return true;
	}
	
	// page codes: "2" followed by the last two digits of the record number
	private void setRecordCodes(int recordCode) {
		// Worked: recordCode 1 gives "00" + "1" = "001", kept as "01", so s = "201"; 12 gives
		// "212"; 123 gives "223", so record numbers a hundred apart get the same barcodes.
		String s = String.valueOf(2) + DayCount.right("00" + String.valueOf(recordCode), 2);
		
		// All three barcodes share the suffix s and differ only in the second argument, 7, 8 or 9,
		// one per barcode field.
		bindField(NeTaxFormFieldsEf.barcodePage1).setText(CodeUtil.buildBarcode("120", 7, s));
		bindField(NeTaxFormFieldsEf.barcodePage2).setText(CodeUtil.buildBarcode("120", 8, s));
		bindField(NeTaxFormFieldsEf.barcodePagePrintout).setText(CodeUtil.buildBarcode("120", 9, s));
	}
	
    @Override
    protected void resetValues() {
        // Only checkBoxNE is cleared; this override does not call super.resetValues().
        bindField(NeTaxFormFieldsEf.checkBoxNE).clear();
    }
	
	@Override
    public List<Binding> buildBindings(final DataSession session,
                                                final BindingFactory factory,
                                                DataContext data) {
        // The instance initializer sets the second-person spec on the anonymous builder before
        // createBindings is called below.
        final SchemaBindingBuilder builder =
                new SchemaBindingBuilder(this, session, factory) {
                    {
                        setSpec(FieldBindingSpec.SECOND_PERSON);
                    }
                };
        
        // Paths under the generic personal business-property prefix are redirected to the second
        // person's abroad branch; the key carries a leading ^ anchor, as in a regular expression,
        // while the value does not.
        final Map<String, String> pathReplacements = new HashMap<String, String>();

        pathReplacements.put("^/properties/personal/businessPropertyX/",
                             "/properties/p2/businessPropertyAbroad/");
        
        return builder.createBindings(data, pathReplacements);
    }
}
