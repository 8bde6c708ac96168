/*
 * Models one property page of the Neuchâtel Annexe 5 form. On setup it binds shared reference
 * fields, fills defaults and the canton list, and attaches listeners that derive values such as
 * the title and deduction limit. It builds validation rules for the property fields and for each
 * row of the maintenance table, all collected under one group tied to the header field. Last
 * year's values come either from a linked value module or from page 0 of a form sheet. Line codes,
 * the document name and the XML bindings all derive from the page index.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.beltavia.app.tool.SystemTable;

import unnamed.AbstractTaxData;
import unnamed.FilledCondition;
import unnamed.RequiredOneOf;
import unnamed.AppContext;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.FieldBindingSpec;
import unnamed.CodeUtil;
import unnamed.ComboField;
import unnamed.Configurable;
import unnamed.Configurator;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateValueTarget;
import unnamed.DayCount;
import unnamed.TextJoiner;
import unnamed.FieldKey;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.ImportSettings;
import unnamed.RefreshEvent;
import unnamed.Refreshable;
import unnamed.RequiredField;
import unnamed.RowLabelBuilder;
import unnamed.RowRuleFactory;
import unnamed.RowValidator;
import unnamed.Rule;
import unnamed.RuleGroup;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.TaxConstants;
import unnamed.TaxDocument;
import unnamed.TextUtils;
import unnamed.Bindable;
import unnamed.ErrorMessage;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueListLink;
import unnamed.ValueListType;
import unnamed.ValueModule;

public class Annexe5Neuchatel extends BindingPage implements Bindable, Configurable, Refreshable, Submodule {
	private static final Logger logger = Logger.getLogger(Annexe5Neuchatel.class.getName());

	/**
	 * Same object as the constructor argument, held as the concrete TaxData; bindReferences and
	 * getRowLabel read the common fields through it.
	 */
	protected TaxData taxData;

	public Annexe5Neuchatel(AbstractTaxData taxData) {
		super(taxData, (byte) -2);
		// The cast throws ClassCastException when the given data is not a TaxData, so this page
		// only works with that subtype.
		this.taxData = (TaxData) taxData;
	}

	@Override
	public String getNamespace() {
		return "A5N";
	}

	@Override
	public void onDataLoaded(boolean backupStored) {
		// Runs only when a backup was stored and the tax year is 2015; each of the two keys is
		// removed and logged only if it holds a value, so missing keys are skipped silently.
		if (backupStored && AppContext.getInstance().getTaxYear() == 2015) {
			String oldLocationCode = TextUtils.buildKey(getNamespace(), "Cb010");
			String oldTypeCode = TextUtils.buildKey(getNamespace(), "Cb011");
			if (hasValue(oldLocationCode)) {
				removeValue(oldLocationCode);
				logger.warning("Obsolete value has been removed: " + oldLocationCode + ".");
			}	
			if (hasValue(oldTypeCode)) {
				removeValue(oldTypeCode);
				logger.warning("Obsolete value has been removed: " + oldTypeCode + ".");
			}
		}
		
	}
	
	@Override
	public void bindReferences() {
		// Ties the shared reference number parts and the address locality to this page's own
		// fields.
		TaxReferenceForm commonFields = taxData.linkCommonFields();
		commonFields.bind(commonFields.getReferenceNrPart1(), bindField(NeFields.REFERENCE_NR_PART1));
		commonFields.bind(commonFields.getReferenceNrPart2(), bindField(NeFields.REFERENCE_NR_PART2));
		commonFields.bind(commonFields.getReferenceNrSuffix(), bindField(NeFields.REFERENCE_NR_SUFFIX));
		commonFields.bind(commonFields.getAddress().getOrt(), bindField(NeFields.LOCALITY));
	}

	@Override
	public void initDefaults() {
		bindField(NeFields.FORM_TITLE).setValue("Annexe 5, Neuchâtel");
		
		bindField(NeFields.UPPERCASE_TEXT_1).setUppercase(true);

		bindField(NeFields.UPPERCASE_TEXT_2).setMandatory(true);
		bindField(NeFields.UPPERCASE_TEXT_2).setUppercase(true);

		bindField(NeFields.REQUIRED_TEXT_1).setMandatory(true);
		bindField(NeFields.REQUIRED_TEXT_2).setMandatory(true);
		
		// The table is opened before its keys are read; the keys, copied into an array sized from
		// the same key list, become the canton choices.
		SystemTable kantone = new SystemTable("SYS.Kantone");
		kantone.open();
		bindField(NeFields.CANTON).setLists(kantone.getKeys().toArray(new String[kantone.getKeys().size()]), null);
		bindField(NeFields.CANTON).setMandatory(true);
		bindField(NeFields.CANTON).setValue(TaxConstants.DEFAULT_CANTON);

		// Links the municipality field to a value list.
		new ValueListLink(ValueListType.VGemeinden, this, NeFields.MUNICIPALITY);
		bindField(NeFields.COUNTRY).setValue(TaxConstants.DEFAULT_COUNTRY);
		
		// Municipality and street, in that order, are handed to a joiner along with the title
		// field and "; " as separator.
		new TextJoiner(new ComboField[] {
				bindField(NeFields.MUNICIPALITY),
				bindField(NeFields.STREET),				
		}, getTitleField(), "; ");

		// These objects are created for their side effects and not kept.
		new FieldStateUpdater(this);
		new FieldSyncListener(this);
		// Its constructor registers on A012, A013, base value and claimed amount and computes at
		// once. Example: base 30000 without A012 gives 3000 unless FLAT_RATE_CAP_LOW is lower; a
		// claimed 4000 is not below 3000, so LIMIT_OUTPUT is cleared and AMOUNT_OUTPUT becomes
		// 4000.
		new NeuchatelDeductionLimitListener(this);
		
		// Page index 4 gives row number 5, so the line codes carry suffix "105".
		setLineCodes(getIndex() + 1);
	}
	
	@Override
	public void setupDialog(Configurator configurator) {
		configurator.setVisible(NeFields.VALUE_N003, false);
		configurator.setVisible(NeFields.OFFICIAL_VALUE, false);
		configurator.setVisible(NeFields.PROPERTY_ENTRY_1, false);
		configurator.setVisible(NeFields.PROPERTY_ENTRY_2, false);
	}
	
	@Override
	public void buildValidationRules() {
		// Every rule below is put in this one group, whose messages point at the header field.
		RuleGroup collector = new RuleGroup(getHeaderField());		
		// One rule is made per table row; the condition covers invoice date, company and the two
		// detail cells, and the check takes the three cost columns 6 to 8 together.
		new RowValidator(this, bindField(NeFields.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int index) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(new FilledCondition(
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.INVOICE_DATE),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.COMPANY),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_1),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_2)));
				rule.addCheck(new RequiredOneOf(new BaseField[] {
					bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.IMPROVEMENT_COSTS),
					bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.ENERGY_SAVING_COSTS),
					bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.MAINTENANCE_COSTS)}));
				rule.setGroup(collector);
				rule.setRow(index);
				rule.setMessage(newRowMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 2, Frais d''entretien d''immeuble - en ligne {1},"
						+ " Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies", getIndex(), index));
				return rule;
			}
		});
		
		// Second row rule: the condition leaves out the invoice date, which is the cell it then
		// requires.
		new RowValidator(this, bindField(NeFields.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int index) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(new FilledCondition(
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.COMPANY),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.IMPROVEMENT_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.ENERGY_SAVING_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.MAINTENANCE_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_1),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_2)));
				rule.addCheck(new RequiredField(
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.INVOICE_DATE), false, false));
				rule.setGroup(collector);
				rule.setRow(index);
				rule.setMessage(newRowMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 2, "
						+ " Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie", getIndex(), index));
				return rule;
			}
		});
		
		// Third row rule: same pattern, with the company cell left out of the condition and
		// required by the check.
		new RowValidator(this, bindField(NeFields.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int index) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(new FilledCondition(
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.INVOICE_DATE),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.IMPROVEMENT_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.ENERGY_SAVING_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.MAINTENANCE_COSTS),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_1),
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.EXPENSE_DETAIL_2)));
				rule.addCheck(new RequiredField(
						bindField(NeFields.MAINTENANCE_TABLE).getCell(index, NeFields.COMPANY), false, false));
				rule.setGroup(collector);
				rule.setRow(index);
				rule.setMessage(newRowMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie", getIndex(), index));
				return rule;
			}
		});

		// Page-level rules are added with addRule, unlike the row rules above; rule1 and rule2
		// each leave their required field (municipality, street) out of their own condition.
		ValidationRule rule1 = new ValidationRule();
		rule1.addCondition(new FilledCondition(
				bindField(NeFields.STREET),
				bindField(NeFields.PROPERTY_DETAIL),
				bindField(NeFields.VALUE_N003), 
				bindField(NeFields.OFFICIAL_VALUE),
				bindField(NeFields.PROPERTY_ENTRY_3),
				bindField(NeFields.PROPERTY_ENTRY_2),
				bindField(NeFields.PROPERTY_ENTRY_1),
				bindField(NeFields.PROPERTY_ENTRY_4)));
		rule1.addCheck(new RequiredField(bindField(NeFields.MUNICIPALITY), false, false));
		rule1.setGroup(collector);
		rule1.setMessage(newMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 1, Désignation - Commune non remplie", getIndex()));
		addRule(rule1);
		
		ValidationRule rule2 = new ValidationRule();
		rule2.addCondition(new FilledCondition(
				bindField(NeFields.MUNICIPALITY),
				bindField(NeFields.PROPERTY_DETAIL),
				bindField(NeFields.VALUE_N003),
				bindField(NeFields.OFFICIAL_VALUE),
				bindField(NeFields.PROPERTY_ENTRY_3),
				bindField(NeFields.PROPERTY_ENTRY_2),
				bindField(NeFields.PROPERTY_ENTRY_1),
				bindField(NeFields.PROPERTY_ENTRY_4)));
		rule2.addCheck(new RequiredField(bindField(NeFields.STREET), false, false));
		rule2.setGroup(collector);
		rule2.setMessage(newMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli", getIndex()));
		addRule(rule2);
		
		// The condition includes both street and municipality; the check takes the five property
		// type boxes together.
		ValidationRule rule3 = new ValidationRule();
		rule3.addCondition(new FilledCondition(
				bindField(NeFields.STREET),
				bindField(NeFields.MUNICIPALITY),
				bindField(NeFields.PROPERTY_DETAIL),
				bindField(NeFields.VALUE_N003),
				bindField(NeFields.OFFICIAL_VALUE),
				bindField(NeFields.PROPERTY_ENTRY_3),
				bindField(NeFields.PROPERTY_ENTRY_1),
				bindField(NeFields.PROPERTY_ENTRY_2),
				bindField(NeFields.PROPERTY_ENTRY_4)));
		rule3.addCheck(new RequiredOneOf(new BaseField[] {
				bindField(NeFields.PROPERTY_TYPE_A008),
				bindField(NeFields.PROPERTY_TYPE_A009),
				bindField(NeFields.PROPERTY_TYPE_A010),
				bindField(NeFields.PROPERTY_TYPE_A011),
				bindField(NeFields.PROPERTY_TYPE_A015)}));
		rule3.setMessage(newMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie", getIndex()));
		rule3.setGroup(collector);
		addRule(rule3);
		
		// Unlike the others, this condition also includes PROPERTY_NOTE.
		ValidationRule rule4 = new ValidationRule();
		rule4.addCondition(new FilledCondition(
				bindField(NeFields.STREET),
				bindField(NeFields.MUNICIPALITY),
				bindField(NeFields.PROPERTY_NOTE),
				bindField(NeFields.PROPERTY_DETAIL),
				bindField(NeFields.VALUE_N003),
				bindField(NeFields.OFFICIAL_VALUE),
				bindField(NeFields.PROPERTY_ENTRY_3),
				bindField(NeFields.PROPERTY_ENTRY_1),
				bindField(NeFields.PROPERTY_ENTRY_2),
				bindField(NeFields.PROPERTY_ENTRY_4)));
		rule4.addCheck(new RequiredField(bindField(NeFields.OFFICIAL_VALUE), false, false));
		rule4.setMessage(newMessage("Annexe 5, Neuchâtel, Immeuble {0}, page 1, Désignation - Valeur officielle non rempli", getIndex()));
		rule4.setGroup(collector);
		addRule(rule4);
		
	}
	
	
	@Override
	public void applyCheckChange(RefreshEvent selectedValue) {
		// Copies the event's value into SELECTED_VALUE.
		bindField(NeFields.SELECTED_VALUE).setValue(selectedValue.getValue());
	}
	
	@Override
	public boolean isPageEnabled(int rowIndex, int sectionId) {
		// Section 0 is disabled, section 1 only while the maintenance table has rows, and any
		// other section is enabled.
		if (sectionId == 0)
			return false;
		if (sectionId == 1)
			return bindField(NeFields.MAINTENANCE_TABLE).hasRows();
		return true;
	}
	
	@Override
	protected FieldKey[] getRequiredFields() {
		// Municipality is the only field listed here.
		return new FieldKey[] {NeFields.MUNICIPALITY};
	};

	@Override
	public void importLastYear(ValueModule columns, ImportSettings taxContext) {
		// Columns are imported in order; the first five choices belong to the first page, and
		// nextPage moves the importer on before the property fields.
		ValueImporter importer = getLinkedImporter(columns);	
		importer.importColumn(NeFields.CHOICE_A006);
		importer.importColumn(NeFields.CHOICE_A007);
		importer.importColumn(NeFields.CHOICE_A014);
		importer.importColumn(NeFields.CHOICE_A012);
		importer.importColumn(NeFields.CHOICE_A013);
		importer.nextPage();
		// the municipality is a free list: its text comes over, not its position in last year's list
		importer.setOverwrite(true);
		importer.importColumn(NeFields.MUNICIPALITY);
		// Overwrite is switched off again at once, so only the municipality is imported with
		// overwrite and every later column uses the default.
		importer.setOverwrite(false);
		importer.importColumn(NeFields.STREET);
		importer.importColumn(NeFields.PROPERTY_TYPE_A008);
		importer.importColumn(NeFields.PROPERTY_TYPE_A009);
		importer.importColumn(NeFields.PROPERTY_TYPE_A010);
		importer.importColumn(NeFields.PROPERTY_TYPE_A011);
		importer.importColumn(NeFields.PROPERTY_TYPE_A015);
		importer.importColumn(NeFields.VALUE_N003);
		// N006 to N009 are imported only with the extended option.
		if (taxContext.getOptions().isExtended()) {
			importer.importColumn(NeFields.VALUE_N006);
			importer.importColumn(NeFields.VALUE_N007);
			importer.importColumn(NeFields.VALUE_N008);
			importer.importColumn(NeFields.VALUE_N009);
		}
		applyImport(importer, 1);
	}

	/** Imports the field values from the first page of the given form sheet, if there is one. */
	@Override
	public void importLastYearEntry(TaxDocument td, FormSheet sheet, ImportSettings taxContext) {		
		// The importer is reset only when the sheet has a page 0; with no such page nothing is
		// imported.
		TableImporter tableImporter = getTableImporter();
		FormSheetPage xlsSheet = sheet.getPage(0);

		if (xlsSheet != null) {
			tableImporter.reset();
			// Each call lists the whole group the choice belongs to: A006, A007 and A014 for the
			// first three calls, A012 and A013 for the last two.
			tableImporter.setBooleanValue(bindField(NeFields.CHOICE_A006), xlsSheet.getField("A006"), bindField(NeFields.CHOICE_A006),  bindField(NeFields.CHOICE_A007), bindField(NeFields.CHOICE_A014));
			tableImporter.setBooleanValue(bindField(NeFields.CHOICE_A007), xlsSheet.getField("A007"), bindField(NeFields.CHOICE_A006),  bindField(NeFields.CHOICE_A007), bindField(NeFields.CHOICE_A014));
			tableImporter.setBooleanValue(bindField(NeFields.CHOICE_A014), xlsSheet.getField("A014"), bindField(NeFields.CHOICE_A006),  bindField(NeFields.CHOICE_A007), bindField(NeFields.CHOICE_A014));
			tableImporter.setBooleanValue(bindField(NeFields.CHOICE_A012), xlsSheet.getField("A012"), bindField(NeFields.CHOICE_A012),  bindField(NeFields.CHOICE_A013));
			tableImporter.setBooleanValue(bindField(NeFields.CHOICE_A013), xlsSheet.getField("A013"), bindField(NeFields.CHOICE_A012),  bindField(NeFields.CHOICE_A013));
			// The sheet codes map onto fields: A004 to municipality, A005 to street, and the other
			// codes to fields of the same code.
			tableImporter.setValueFromRow(bindField(NeFields.MUNICIPALITY), xlsSheet.getField("A004"));
			tableImporter.setValueFromRow(bindField(NeFields.STREET), xlsSheet.getField("A005"));
			tableImporter.setValueFromRow(bindField(NeFields.PROPERTY_TYPE_A008), xlsSheet.getField("A008"));
			tableImporter.setValueFromRow(bindField(NeFields.PROPERTY_TYPE_A009), xlsSheet.getField("A009"));
			tableImporter.setValueFromRow(bindField(NeFields.PROPERTY_TYPE_A010), xlsSheet.getField("A010"));
			tableImporter.setValueFromRow(bindField(NeFields.PROPERTY_TYPE_A011), xlsSheet.getField("A011"));
			tableImporter.setValueFromRow(bindField(NeFields.PROPERTY_TYPE_A015), xlsSheet.getField("A015"));
			tableImporter.setValueFromRow(bindField(NeFields.VALUE_N003), xlsSheet.getField("N003"));
			if (taxContext.getOptions().isExtended()) {
				// N006 is made editable and imported only when D001 is filled on the sheet; N007
				// to N009 need only the extended option.
				if (xlsSheet.isFieldFilled("D001")) {
					bindField(NeFields.VALUE_N006).setEditable(true);
					tableImporter.setValueFromRow(bindField(NeFields.VALUE_N006), xlsSheet.getField("N006"));
				}
				tableImporter.setValueFromRow(bindField(NeFields.VALUE_N007), xlsSheet.getField("N007"));
				tableImporter.setValueFromRow(bindField(NeFields.VALUE_N008), xlsSheet.getField("N008"));
				tableImporter.setValueFromRow(bindField(NeFields.VALUE_N009), xlsSheet.getField("N009"));
			}
			applyImport(tableImporter, 1);
		}
	}

	/**
	 * Overwrites the three line code fields for the given row before building the label, so
	 * calling it changes this page's line codes as a side effect.
	 */
	public String getRowLabel(int rowIndex) {
		setLineCodes(rowIndex);		
		return new RowLabelBuilder(this, taxData.linkCommonFields(), rowIndex, 1).build();
	}

	/** Returns true if any row of the maintenance table has an amount above 5000. */
	public boolean hasLargeMaintenance() {
		// Returns on the first row whose total is above 5000; a total of exactly 5000 does not
		// count, and an empty table gives false.
		TableModel improvementsTable = bindField(NeFields.MAINTENANCE_TABLE);
		for (int i = 0; i < improvementsTable.getRowCount(); i++) {
			if (improvementsTable.getCell(i, NeFields.EXPENSE_TOTAL).doubleValue() > 5000.0)
				return true;
		}
		return false;
	}	
	
	/**
	 * The message targets the header field only.
	 */
	private ErrorMessage newMessage(String message, int row) {
		return new ErrorMessage(message, new BaseField[] {getHeaderField()});
	}
	
	/**
	 * Adds a "row" target one above the index, so index 0 points at row 1.
	 */
	final ErrorMessage newRowMessage(String message, int row, int index) {
		return new ErrorMessage(message, new BaseField[] {getHeaderField(), new DateValueTarget("row", index + 1)});
	}
	
	@Override
	public String getDocumentName() {
		// Page index 2 gives "Annexe050a_2".
		return "Annexe050a_" + getIndex();
	}

	/** Sets the three line codes, using the last two digits of the row number. */
	private void setLineCodes(int rowIndex) {
		// Padding with "00" before taking two characters keeps short numbers two digits: row 7
		// gives "007", then "07", then suffix "107"; row 123 gives "23" and suffix "123", so rows
		// 100 apart share codes.
		String suffix = "00" + String.valueOf(rowIndex);
		suffix = "1" + DayCount.right(suffix, 2);
		// The three codes differ only in the number 4, 5 or 6 passed with the same prefix and
		// suffix.
		bindField(NeFields.LINE_CODE_4).setValue(CodeUtil.buildBarcode("110", 4, suffix));
		bindField(NeFields.LINE_CODE_5).setValue(CodeUtil.buildBarcode("110", 5, suffix));
		bindField(NeFields.LINE_CODE_6).setValue(CodeUtil.buildBarcode("110", 6, suffix));
	}	
	
	@Override
	public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory, DataContext dataModel) {
		// The anonymous subclass sets the STANDARD spec in its initializer, before map runs.
		SchemaBindingBuilder xmlBinding = new SchemaBindingBuilder(this, dataSession, bindingFactory) {{
			setSpec(FieldBindingSpec.STANDARD);
		}};
		// Points the generic private property path at the Neuchâtel one when the bindings are
		// mapped.
		Map<String, String> replacementMap = new HashMap<String, String>();
		replacementMap.put("^/properties/privatePropertyX/", "/properties/privatePropertyNE/");
		return xmlBinding.map(dataModel, replacementMap);
	}	
	
}
