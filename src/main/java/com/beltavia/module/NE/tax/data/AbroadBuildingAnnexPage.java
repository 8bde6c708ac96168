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
import unnamed.ReferenceCodeBuilder;
import unnamed.ChoiceListLink;
import unnamed.CodeUtil;
import unnamed.AbstractTaxData;
import unnamed.ValueModule;
import unnamed.BindingPage;
import unnamed.ImportContext;
import unnamed.Configurable;
import unnamed.SheetImportable;
import unnamed.ValueImporter;
import unnamed.TableImporter;
import unnamed.Refreshable;
import unnamed.RefreshEvent;
import unnamed.DayCount;
import unnamed.Configurator;
import unnamed.TextJoiner;
import unnamed.ValidationRule;
import unnamed.FieldGroup;
import unnamed.RequiredField;
import unnamed.RuleCondition;
import unnamed.PageCondition;
import unnamed.ErrorMessage;
import unnamed.RowValidator;
import unnamed.RowRuleFactory;
import unnamed.RowRule;
import unnamed.TaxDocument;
import unnamed.FormField;
import unnamed.FormSheet;
import unnamed.FormPage2;
import unnamed.BindingSpec2;

/**
 * Form page for one foreign building of the second person, numbered by getIndex(). It binds the
 * shared reference fields, imports values from a previous return, decides which pages print and
 * registers the required-field checks.
 */
public class AbroadBuildingAnnexPage extends BindingPage implements Bindable, Configurable, SheetImportable, Refreshable {

    private static final Logger logger = Logger.getLogger(AbroadBuildingAnnexPage.class.getName());

    protected TaxData taxData;

    public AbroadBuildingAnnexPage(AbstractTaxData taxData) {
		// The byte passed to the superclass is kept exactly as it is.
		super(taxData, (byte) -2);
		this.taxData = (TaxData)taxData;
	}

	@Override
	public String getFormCode() {
		return "A51EF";
	}

	@Override
	public void onToggle(boolean on) {
	}

	@Override
	public void bindFields() {
        // The reference number parts and the spouse's name come from the common reference form, so
        // every annex page shows the same values.
        TaxReferenceForm referenceForm = this.taxData.linkCommonFields();
		
		referenceForm.bindField(referenceForm.getReferenceNrPart1(), field(NeTaxFormFieldsEf.textField013));
        referenceForm.bindField(referenceForm.getReferenceNrPart2(), field(NeTaxFormFieldsEf.textField014));
        referenceForm.bindField(referenceForm.getReferenceNrSuffix(), field(NeTaxFormFieldsEf.textField015));
        
        referenceForm.bindField(referenceForm.getSpouseSection().getNameField(), field(NeTaxFormFieldsEf.textField000));
        
        field(NeTaxFormFieldsEf.labelField000).setText("Immeuble étranger");
	}

	@Override
	public void initDefaults() {
        // Defaults run once per page: checkBox001 starts selected and enabled, while checkBoxST
        // and checkBoxNE start cleared.
        field(NeTaxFormFieldsEf.checkBoxST).setSelected(false);
        field(NeTaxFormFieldsEf.checkBoxNE).setSelected(false);
        field(NeTaxFormFieldsEf.checkBox001).setSelected(true);
        field(NeTaxFormFieldsEf.checkBoxSituationNE).setEnabled(true);
        field(NeTaxFormFieldsEf.checkBox000).setEnabled(true);
        field(NeTaxFormFieldsEf.checkBox001).setEnabled(true);
        field(NeTaxFormFieldsEf.rubrikLabel).setText("Epouse hors canton 2015 (code 220)");
        
        // Links the two check boxes with the location list listField000, which also receives the
        // converted canton code during import.
        new ChoiceListLink(field(NeTaxFormFieldsEf.checkBox000), field(NeTaxFormFieldsEf.checkBox001), field(NeTaxFormFieldsEf.listField000));
        
        field(NeTaxFormFieldsEf.cantonCode).setText("AU");
        
        // joins the municipality and the street into the title field
        new TextJoiner(new ComboField[]{ field(NeTaxFormFieldsEf.textField009), field(NeTaxFormFieldsEf.textField003) }, getTitleField(), "; ");
        
        // The index is zero-based but record codes start at one, so page index 0 gets record code
        // 1 and the page code "201".
        setRecordCodes(getIndex() + 1);
	}

	@Override
	public void hideFields(Configurator c) {
		// These four fields are only hidden; their values stay bound and still appear in the tr1
		// to tr3 triggers below.
		c.setVisible(NeTaxFormFieldsEf.numberField008, false);
		c.setVisible(NeTaxFormFieldsEf.numberField013, false);
		c.setVisible(NeTaxFormFieldsEf.numberField021, false);
		c.setVisible(NeTaxFormFieldsEf.numberField022, false);
	}

	@Override
	public void buildFieldList(ValueModule module, ImportContext context) {
        ValueImporter importer = createValueImporter(module);
        
        // Starts from an empty column list, so calling this again does not register a column
        // twice.
        importer.clearColumns();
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
		// These two cells are filled from CopySourceFields entries instead of a plain column of
		// the same name.
		importer.importCellCopy(NeTaxFormFieldsEf.numberField010, CopySourceFields.numberField010Source);
		importer.importCellCopy(NeTaxFormFieldsEf.numberField040, CopySourceFields.numberField040Source);
		
		// Keep this list in step with the full-import block in loadValues, which reads N011 to
		// N014 into the same four fields.
		if (context.getSettings().isFullImport()) {
			importer.importColumn(NeTaxFormFieldsEf.numberField014);
			importer.importColumn(NeTaxFormFieldsEf.numberField015);
			importer.importColumn(NeTaxFormFieldsEf.numberField016);
			importer.importColumn(NeTaxFormFieldsEf.numberField017);
		}
		
		addValueImporter(importer, 1);
	}

	@Override
	public void loadValues(TaxDocument t, FormSheet sheet, ImportContext context) {
		TableImporter importer = getTableImporter();
		
		// Only page 0 of the imported sheet is read. If it is missing, nothing is cleared and no
		// table importer is registered.
		FormPage2 page2 = sheet.getPage(0);
		if (page2 == null) {
			return;
		}
		
		// Previous values are dropped first, so a field missing from the sheet does not keep data
		// from an earlier import.
		importer.clearValues();
		importer.importValue(field(NeTaxFormFieldsEf.checkBox000), page2.getField("A001"));
		importer.importValue(field(NeTaxFormFieldsEf.checkBox001), page2.getField("A002"));
		
        FormField f191 = page2.getField("A003");
        if(f191 != null){
            String canton = f191.getValue();
            // converted canton code, or the original value when there is no conversion
            String canton34 = CodeUtil.getInstance().convertCode(canton);
            if(canton34 == null) {
                canton34 = canton;
            }
            importer.setValueFromString((BaseField) field(NeTaxFormFieldsEf.listField000), canton34);
        }
		
		importer.setValueFromRow((BaseField) field(NeTaxFormFieldsEf.textField009), page2.getField("A004"));
		importer.setValueFromRow((BaseField) field(NeTaxFormFieldsEf.textField003), page2.getField("A005"));
		importer.importValue(field(NeTaxFormFieldsEf.checkBox002), page2.getField("A006"));
		importer.importValue(field(NeTaxFormFieldsEf.checkBox003), page2.getField("A007"));
		importer.importValue(field(NeTaxFormFieldsEf.checkBox004), page2.getField("A008"));
		importer.importValue(field(NeTaxFormFieldsEf.checkBox005), page2.getField("A009"));
		// A012 goes to checkBox006 even though the neighbouring codes follow one another; keep
		// this pairing when renumbering.
		importer.importValue(field(NeTaxFormFieldsEf.checkBox006), page2.getField("A012"));
		importer.setValueFromRow((BaseField) field(NeTaxFormFieldsEf.textField040), page2.getField("A010"));
		importer.importValue(field(NeTaxFormFieldsEf.numberField009), page2.getField("N007"));
		importer.importValue(field(NeTaxFormFieldsEf.numberField010), page2.getField("R1001"));
		importer.importValue(field(NeTaxFormFieldsEf.numberField040), page2.getField("R1003"));
		
		if (context.getSettings().isFullImport()) {
			importer.importValue(field(NeTaxFormFieldsEf.numberField014), page2.getField("N011"));
			importer.importValue(field(NeTaxFormFieldsEf.numberField015), page2.getField("N012"));
			importer.importValue(field(NeTaxFormFieldsEf.numberField016), page2.getField("N013"));
			importer.importValue(field(NeTaxFormFieldsEf.numberField017), page2.getField("N014"));
		}
		
		addTableImporter(importer, 1);
	}

	/**
	 * Rewrites the page barcodes for recordCode before building the reference code, so the printed
	 * barcodes always match the last code requested.
	 */
	public String getReferenceCode(int recordCode) {
        setRecordCodes(recordCode);
        
        return new ReferenceCodeBuilder(this, taxData.linkCommonFields(), recordCode, field(NeTaxFormFieldsEf.rubrikLabel), 2).build();
	}

	@Override
	public boolean shouldDisplay(int pageNr, int pagePosition) {
        // Position 0 is never shown, position 1 only when the expense table has at least one
        // value, and every later position always.
        if (pagePosition == 0) {
        	return false;
        } else if (pagePosition == 1) {
        	return field(NeTaxFormFieldsEf.dataTable000).hasValues();
        }
        
        return true;
	}

	@Override
	public void applyFieldValue(RefreshEvent p) {
        field(NeTaxFormFieldsEf.pageImpressionNumber).setValue(p.getImpressionNumber());
	}

	@Override
	public void addValidationRules() {
        // One page condition tied to the page number field gates every rule below, including the
        // row rules.
        RuleCondition configurator = new PageCondition(getNumberField());
        
        // Row rule: once any other cell in the row is filled, the "Entreprise" cell textField004
        // is required.
        new RowValidator(this, field(NeTaxFormFieldsEf.dataTable000))
                .setRuleFactory(new RowRuleFactory() {

                    @Override
                    public RowRule createRule(int row) {
                        ValidationRule tr = new ValidationRule();

                        tr.setTrigger(new FieldGroup(
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005)));

                        tr.setRequirement(new RequiredField( field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004), false, false));
                        tr.setCondition(configurator);
                        tr.setRow(row);
                        // The texts write apostrophes as '' next to the {0}/{1} placeholders; new
                        // texts should keep the same form.
                        tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie", getIndex(), row));
                        
                        return tr;
                    }
                });
        
        // Row rule: once any other cell in the row is filled, the invoice date dateField000 is
        // required.
        new RowValidator(this, field(NeTaxFormFieldsEf.dataTable000))
                .setRuleFactory(new RowRuleFactory() {

                    @Override
                    public RowRule createRule(int row) {
                        ValidationRule tr = new ValidationRule();

                        tr.setTrigger(new FieldGroup(
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005)));

                        tr.setRequirement(new RequiredField( field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000), false, false));
                        tr.setCondition(configurator);
                        tr.setRow(row);
                        tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie", getIndex(), row));
                        
                        return tr;
                    }
                });
        
        // Row rule: once the date, company, textField005 or numberField023 is filled, at least one
        // of the amount columns 025, 026 or 027 must hold a value.
        new RowValidator(this, field(NeTaxFormFieldsEf.dataTable000))
        .setRuleFactory(new RowRuleFactory() {

            @Override
            public RowRule createRule(int row) {
                ValidationRule tr = new ValidationRule();

                tr.setTrigger(new FieldGroup(
                        field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.dateField000),
                        field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField004),
                        field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.textField005),
                        field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField023)));

                tr.setAlternativeRequirement(new RequiredOneOf(new BaseField[]{
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField025),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField026),
                                field(NeTaxFormFieldsEf.dataTable000).getCell(row, NeTaxFormFieldsEf.numberField027)}));
                tr.setCondition(configurator);
                tr.setRow(row);
                tr.setMessage(createRowError("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies", getIndex(), row));
                
                return tr;
            }
        });
        
        // tr1 to tr3 each leave the field they require out of their own trigger, so an empty
        // required field cannot set off its own check.
        ValidationRule tr1 = new ValidationRule();

        tr1.setTrigger(new FieldGroup(field(NeTaxFormFieldsEf.textField009), field(NeTaxFormFieldsEf.textField003), field(NeTaxFormFieldsEf.checkBoxImmeuble),
                field(NeTaxFormFieldsEf.numberField004), field(NeTaxFormFieldsEf.numberField008), field(NeTaxFormFieldsEf.numberField009), field(NeTaxFormFieldsEf.numberField013), field(NeTaxFormFieldsEf.numberField042),
                field(NeTaxFormFieldsEf.numberField018), field(NeTaxFormFieldsEf.numberField019), field(NeTaxFormFieldsEf.numberField020), field(NeTaxFormFieldsEf.numberField021),
                field(NeTaxFormFieldsEf.numberField022), field(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr1.setRequirement(new RequiredField( field(NeTaxFormFieldsEf.listField000), false));
        tr1.setCondition(configurator);
        tr1.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Lieu de situation non rempli", getIndex()));

        addRule(tr1);
        
        ValidationRule tr2 = new ValidationRule();

        tr2.setTrigger(new FieldGroup(field(NeTaxFormFieldsEf.listField000), field(NeTaxFormFieldsEf.textField003), field(NeTaxFormFieldsEf.checkBoxImmeuble),
                field(NeTaxFormFieldsEf.numberField004), field(NeTaxFormFieldsEf.numberField008), field(NeTaxFormFieldsEf.numberField009), field(NeTaxFormFieldsEf.numberField013), field(NeTaxFormFieldsEf.numberField042),
                field(NeTaxFormFieldsEf.numberField018), field(NeTaxFormFieldsEf.numberField019), field(NeTaxFormFieldsEf.numberField020), field(NeTaxFormFieldsEf.numberField021),
                field(NeTaxFormFieldsEf.numberField022), field(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr2.setRequirement(new RequiredField( field(NeTaxFormFieldsEf.textField009), false, false));
        tr2.setCondition(configurator);
        tr2.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Commune non remplie", getIndex()));

        addRule(tr2);
        
        ValidationRule tr3 = new ValidationRule();

        tr3.setTrigger(new FieldGroup(field(NeTaxFormFieldsEf.listField000), field(NeTaxFormFieldsEf.textField009), field(NeTaxFormFieldsEf.checkBoxImmeuble),
                field(NeTaxFormFieldsEf.numberField004), field(NeTaxFormFieldsEf.numberField008), field(NeTaxFormFieldsEf.numberField009),field(NeTaxFormFieldsEf.numberField013), field(NeTaxFormFieldsEf.numberField042),
                field(NeTaxFormFieldsEf.numberField018), field(NeTaxFormFieldsEf.numberField019), field(NeTaxFormFieldsEf.numberField020), field(NeTaxFormFieldsEf.numberField021),
                field(NeTaxFormFieldsEf.numberField022), field(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr3.setRequirement(new RequiredField( field(NeTaxFormFieldsEf.textField003), false, false));
        tr3.setCondition(configurator);
        tr3.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli", getIndex()));

        addRule(tr3);
        
        // tr4 is triggered by the designation and amount fields but not by checkBoxImmeuble. It
        // asks for at least one building type box, 002 to 006.
        ValidationRule tr4 = new ValidationRule();

        tr4.setTrigger(new FieldGroup(field(NeTaxFormFieldsEf.listField000),field(NeTaxFormFieldsEf.textField009), field(NeTaxFormFieldsEf.textField003),
                field(NeTaxFormFieldsEf.numberField004), field(NeTaxFormFieldsEf.numberField008), field(NeTaxFormFieldsEf.numberField009), field(NeTaxFormFieldsEf.numberField013), field(NeTaxFormFieldsEf.numberField042),
                field(NeTaxFormFieldsEf.numberField018), field(NeTaxFormFieldsEf.numberField019), field(NeTaxFormFieldsEf.numberField020), field(NeTaxFormFieldsEf.numberField021),
                field(NeTaxFormFieldsEf.numberField022), field(NeTaxFormFieldsEf.hasTableValueNumber)));

        tr4.setAlternativeRequirement(new RequiredOneOf(new BaseField[]{field(NeTaxFormFieldsEf.checkBox002),field(NeTaxFormFieldsEf.checkBox003),field(NeTaxFormFieldsEf.checkBox004),
                field(NeTaxFormFieldsEf.checkBox005),field(NeTaxFormFieldsEf.checkBox006)}));
        
        tr4.setMessage(createErrorMessage("Annexe 5.1, Epouse, Etranger, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie", getIndex()));
        tr4.setCondition(configurator);

        addRule(tr4);
	}

	/**
	 * True only when some row's numberField024 is strictly above 5000. Exactly 5000 or an empty
	 * table gives false.
	 */
	public boolean hasLargeAmount() {
		TableModel table = field(NeTaxFormFieldsEf.dataTable000);
		
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getCell(row, NeTaxFormFieldsEf.numberField024).getDoubleValue() > 5000d) {
				return true;
			}
		}
		
		return false;
	}

	private ErrorMessage createErrorMessage(String pError, int rowCode) {
		return new ErrorMessage(pError, new BaseField[]{getNumberField()});
	}

	/**
	 * The row is reported one-based, so table row 0 appears as 1 next to the page number field.
	 */
	final ErrorMessage createRowError(String errorMessage, int formPageNr, int i) {
		return new ErrorMessage(errorMessage, new BaseField[]{getNumberField(), new DateValueTarget("row", i + 1)});
	}

	@Override
	public String getAnnexName() {
		// The annex name carries the zero-based index, for example "Annexe051d_0" for the first
		// page.
		return "Annexe051d_" + getIndex();
	}
	
	@Override
	public boolean isPrintable() {
		return true;
	}
	
	// page codes: "2" followed by the last two digits of the record number
	private void setRecordCodes(int recordCode) {
		String s = String.valueOf(2) + DayCount.right("00" + String.valueOf(recordCode), 2);
		
		// The three barcodes share the page code s and differ only in the number passed as the
		// second argument.
		field(NeTaxFormFieldsEf.barcodePage1).setText(CodeUtil.buildBarcode("120", 7, s));
		field(NeTaxFormFieldsEf.barcodePage2).setText(CodeUtil.buildBarcode("120", 8, s));
		field(NeTaxFormFieldsEf.barcodePagePrintout).setText(CodeUtil.buildBarcode("120", 9, s));
	}
	
    @Override
    protected void clearField() {
        field(NeTaxFormFieldsEf.checkBoxNE).clear();
    }
	
	@Override
    public List<Binding> createMappings(final DataSession session,
                                                final BindingFactory factory,
                                                DataContext data) {
        final BusinessPropertyMapper builder =
                new BusinessPropertyMapper(this, session, factory) {
                    {
                        // The spec is set in the initializer block, so it is in place before
                        // createBindings runs.
                        setSpec(BindingSpec2.SECOND_PERSON);
                    }
                };
        
        // Business property paths of the first person are redirected to the second person's
        // foreign business property. The key starts with "^", so it is written as a pattern
        // anchored at the start of the path.
        final Map<String, String> pathReplacements = new HashMap<String, String>();

        pathReplacements.put("^/properties/personal/businessPropertyX/",
                             "/properties/p2/businessPropertyAbroad/");
        
        return builder.createBindings(data, pathReplacements);
    }
}
