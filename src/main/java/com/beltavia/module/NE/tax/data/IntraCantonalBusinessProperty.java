/*
 * Represents one business property entry: labels, defaults, import of last year's values,
 * validation and bindings. applyLabels ties the reference number parts and a person number from
 * the shared common form to this entry's fields, and initDefaults fills fixed flags, the canton
 * and the title joining. Last year's data arrives either from a linked previous entry through
 * importLastYear or from a form sheet page through importLastYearEntry. The extended import option
 * adds the share and exported fields in both paths. buildValidationRules registers per-row rules
 * for the maintenance table and page-one rules for commune, street and property type, all grouped
 * under the header field. buildLabel and setCodes write three barcode lines from the summary
 * position.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.beltavia.app.tool.SystemTable;

import unnamed.Binding;
import unnamed.Bindable;
import unnamed.BindingFactory;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.FieldBindingSpec;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.AbstractTaxData;
import unnamed.BaseField;
import unnamed.DateValueTarget;
import unnamed.ComboField;
import unnamed.TableModel;
import unnamed.ValueModule;
import unnamed.ImportSettings;
import unnamed.ValueImporter;
import unnamed.TableImporter;
import unnamed.RefreshEvent;
import unnamed.Configurable;
import unnamed.Configurator;
import unnamed.LastYearImportable;
import unnamed.Refreshable;
import unnamed.Rule;
import unnamed.RowRuleFactory;
import unnamed.ValidationRule;
import unnamed.FilledCondition;
import unnamed.RequiredField;
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.RowValidator;
import unnamed.RequiredOneOf;
import unnamed.RowLabelBuilder;
import unnamed.CodeUtil;
import unnamed.CantonDefaults;
import unnamed.ValueListLink;
import unnamed.ValueListType;
import unnamed.TextJoiner;
import unnamed.StringUtils;
import unnamed.FieldKey;
import unnamed.TaxDocument;
import unnamed.FormSheet;
import unnamed.FormSheetPage;

/**
 * An entry in the {@link IntraCantonalBusinessProperties}
 */
public class IntraCantonalBusinessProperty extends BindingPage implements Bindable, Configurable, LastYearImportable, Refreshable, Submodule {

	private static final Logger logger = Logger.getLogger(IntraCantonalBusinessProperty.class.getName());

	/**
	 * Cast from the owner in the constructor, so an owner that is not a TaxData fails at
	 * construction.
	 */
	protected TaxData taxData;
	
	public IntraCantonalBusinessProperty(AbstractTaxData owner) {
		super(owner, (byte) -2);
		this.taxData = (TaxData) owner;
	}

	@Override
	public String getNamespace() {
		return "A51EN";
	}

	@Override
	public void setLocked(boolean locked) {
		// not implemented
	}

	@Override
	public void applyLabels() {
		// Each bind call pairs a field of the shared common form with the matching field of this
		// entry. The last pair takes the person number from getPersonEG() into SPOUSE_KEY.
		TaxReferenceForm common = taxData.linkCommonFields();
		common.bind(common.getReferenceNrPart1(), bindField(IntraCantonalKeys.REFERENCE_NR_PART1));
		common.bind(common.getReferenceNrPart2(), bindField(IntraCantonalKeys.REFERENCE_NR_PART2));
		common.bind(common.getReferenceNrSuffix(), bindField(IntraCantonalKeys.REFERENCE_NR_SUFFIX));
		common.bind(common.getPersonEG().getNewAhvNr(), bindField(IntraCantonalKeys.SPOUSE_KEY));
	}

	@Override
	public void initDefaults() {
		// The spouse flag is both checked and made read-only, so every entry of this kind stays
		// marked that way.
		bindField(IntraCantonalKeys.TAXPAYER_FLAG).setChecked(false);
		bindField(IntraCantonalKeys.OWNER_FLAG).setChecked(true);
		bindField(IntraCantonalKeys.TITLE).applyText("Epouse 2015 (code 240)");
		bindField(IntraCantonalKeys.SPOUSE_FLAG).setChecked(true);
		bindField(IntraCantonalKeys.SPOUSE_FLAG).setReadOnly(true);
		bindField(IntraCantonalKeys.HEADER_NAME).setReadOnly(true);
		bindField(IntraCantonalKeys.HEADER_ADDRESS).setReadOnly(true);
		bindField(IntraCantonalKeys.HEADER_ADDRESS).setReadOnly(true);
		// The system table must be opened before its keys are read. Its keys become the canton
		// choices, and the field is then locked to CantonDefaults.CODE.
		SystemTable cantons = new SystemTable("SYS.Kantone");
		cantons.open();
		String[] available = cantons.getKeys().toArray(new String[cantons.getKeys().size()]);
		bindField(IntraCantonalKeys.CANTON).setLists(available, null);
		bindField(IntraCantonalKeys.CANTON).setReadOnly(true);
		bindField(IntraCantonalKeys.CANTON).applyText(CantonDefaults.CODE);
		// Connects the commune field to the VGemeinden value list.
		new ValueListLink(ValueListType.VGemeinden, this, IntraCantonalKeys.COMMUNE);
		bindField(IntraCantonalKeys.CANTON_NAME).applyText(CantonDefaults.NAME);
		// Hands commune, street and the title field to a TextJoiner with "; " as separator.
		new TextJoiner(new ComboField[] { bindField(IntraCantonalKeys.COMMUNE), bindField(IntraCantonalKeys.STREET) },
				getTitleField(), "; ");
		// Uses getIndex() + 1 here. buildLabel later overwrites the codes with its summary
		// number, which can differ when earlier entries are empty.
		setCodes(getIndex() + 1);
	}

	@Override
	public void setupDialog(Configurator configurator) {
		// These four fields are hidden from the dialog and are also absent from every import
		// mapping below.
		configurator.setVisible(IntraCantonalKeys.GROSS_INCOME, false);
		configurator.setVisible(IntraCantonalKeys.NET_INCOME, false);
		configurator.setVisible(IntraCantonalKeys.OTHER_COSTS, false);
		configurator.setVisible(IntraCantonalKeys.COSTS_TOTAL, false);
	}

	@Override
	protected FieldKey[] getRequiredFields() {
		// Commune is the only field declared as required here. Street and property type are
		// enforced only through the conditional rules in buildValidationRules.
		return new FieldKey[] { IntraCantonalKeys.COMMUNE };
	}

	@Override
	public void importLastYear(ValueModule entry, ImportSettings datePassed) {
		// The importer is reset before columns are queued, so nothing from an earlier import
		// carries over. applyImport then applies everything with the argument 1.
		ValueImporter source = getLinkedImporter(entry);
		source.reset();
		source.importColumn(IntraCantonalKeys.COMMUNE);
		source.importColumn(IntraCantonalKeys.STREET);
		source.importColumn(IntraCantonalKeys.PROPERTY_TYPE_1);
		source.importColumn(IntraCantonalKeys.PROPERTY_TYPE_2);
		source.importColumn(IntraCantonalKeys.PROPERTY_TYPE_3);
		source.importColumn(IntraCantonalKeys.PROPERTY_TYPE_4);
		source.importColumn(IntraCantonalKeys.PROPERTY_TYPE_5);
		source.importColumn(IntraCantonalKeys.DESIGNATION);
		source.importColumn(IntraCantonalKeys.FISCAL_VALUE);
		// These two values are copied cell by cell from the same keys of last year's entry.
		source.importCellCopy(IntraCantonalKeys.RENTAL_VALUE, IntraCantonalKeys.RENTAL_VALUE);
		source.importCellCopy(IntraCantonalKeys.OWN_USE_VALUE, IntraCantonalKeys.OWN_USE_VALUE);
		// Shares and exported totals are taken only when the extended option is set.
		if (datePassed.getOptions().isExtended()) {
			source.importColumn(IntraCantonalKeys.INCOME_SHARE);
			source.importColumn(IntraCantonalKeys.WEALTH_SHARE);
			source.importColumn(IntraCantonalKeys.EXPORTED_INCOME);
			source.importColumn(IntraCantonalKeys.EXPORTED_WEALTH);
		}
		applyImport(source, 1);
	}

	@Override
	public void importLastYearEntry(TaxDocument doc, FormSheet form, ImportSettings datePassed) {
		// If the sheet has no first page, nothing is reset or imported.
		TableImporter target = getTableImporter();
		FormSheetPage normalPage = form.getPage(0);
		if (normalPage != null) {
			target.reset();
			// The mapping follows the sheet's own field codes, not a sequence: type 5 reads A012
			// while designation reads A010. Values come from N and R coded fields for the amounts.
			target.setValueFromRow(bindField(IntraCantonalKeys.COMMUNE), normalPage.getField("A004"));
			target.setValueFromRow(bindField(IntraCantonalKeys.STREET), normalPage.getField("A005"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.PROPERTY_TYPE_1), normalPage.getField("A006"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.PROPERTY_TYPE_2), normalPage.getField("A007"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.PROPERTY_TYPE_3), normalPage.getField("A008"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.PROPERTY_TYPE_4), normalPage.getField("A009"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.PROPERTY_TYPE_5), normalPage.getField("A012"));
			target.setValueFromRow(bindField(IntraCantonalKeys.DESIGNATION), normalPage.getField("A010"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.FISCAL_VALUE), normalPage.getField("N003"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.RENTAL_VALUE), normalPage.getField("R1000"));
			target.setReferenceFromRow(bindField(IntraCantonalKeys.OWN_USE_VALUE), normalPage.getField("R1003"));
			// This mirrors the extended branch of importLastYear, so both import paths fill the
			// same set of fields.
			if (datePassed.getOptions().isExtended()) {
				target.setReferenceFromRow(bindField(IntraCantonalKeys.INCOME_SHARE), normalPage.getField("N011"));
				target.setReferenceFromRow(bindField(IntraCantonalKeys.WEALTH_SHARE), normalPage.getField("N012"));
				target.setReferenceFromRow(bindField(IntraCantonalKeys.EXPORTED_INCOME), normalPage.getField("N013"));
				target.setReferenceFromRow(bindField(IntraCantonalKeys.EXPORTED_WEALTH), normalPage.getField("N014"));
			}
			applyImport(target, 1);
		}
	}

	public String buildLabel(int position) {
		// The codes are set before the label is built, so the printed barcode lines carry this
		// summary position rather than the getIndex() + 1 value written by initDefaults.
		setCodes(position);
		return new RowLabelBuilder(this, taxData.linkCommonFields(), position, bindField(IntraCantonalKeys.TITLE), 4).build();
	}

	@Override
	public boolean isPageEnabled(int index, int usage) {
		// The index argument is not consulted. Usage 0 is always disabled, usage 1 is enabled only
		// while the maintenance table has rows, and any other usage is enabled.
		if (usage == 0) {
			return false;
		} else if (usage == 1) {
			return bindField(IntraCantonalKeys.MAINTENANCE_TABLE).hasRows();
		} else {
			return true;
		}
	}

	@Override
	public void applyCheckChange(RefreshEvent event) {
		bindField(IntraCantonalKeys.PERIOD).setValue(event.getValue());
	}

	@Override
	public void buildValidationRules() {
		// All rules share this group, keyed on the header field.
		final RuleGroup scope = new RuleGroup(getHeaderField());
		// Rule 1 per row: if any other cell of the row is filled, the invoice date is required.
		new RowValidator(this, bindField(IntraCantonalKeys.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {

			@Override
			public Rule createRule(int row) {
				ValidationRule set = new ValidationRule();
				set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.COMPANY),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.IMPROVEMENT_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.ENERGY_SAVING_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.MAINTENANCE_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.WORK_DESCRIPTION),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.REMARK)));
				set.addCheck(new RequiredField(bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.INVOICE_DATE), false, false));
				set.setGroup(scope);
				set.setRow(row);
				set
						.setMessage(newRowReference(
								"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie",
								getIndex(), row));
				return set;
			}
		});
		// Rule 2 per row: the company is required once the date, any cost, the description or the
		// remark is filled.
		new RowValidator(this, bindField(IntraCantonalKeys.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {

			@Override
			public Rule createRule(int row) {
				ValidationRule set = new ValidationRule();
				set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.INVOICE_DATE),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.IMPROVEMENT_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.ENERGY_SAVING_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.MAINTENANCE_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.WORK_DESCRIPTION),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.REMARK)));
				set.addCheck(new RequiredField(bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.COMPANY), false, false));
				set.setGroup(scope);
				set.setRow(row);
				set
						.setMessage(newRowReference(
								"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie",
								getIndex(), row));
				return set;
			}
		});
		// Rule 3 per row: the cost cells are left out of the condition, so a row holding only
		// costs never triggers it, while a filled date, company, description or remark requires at
		// least one of the three cost columns.
		new RowValidator(this, bindField(IntraCantonalKeys.MAINTENANCE_TABLE)).forEachRow(new RowRuleFactory() {

			@Override
			public Rule createRule(int row) {
				ValidationRule set = new ValidationRule();
				set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.INVOICE_DATE),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.COMPANY),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.WORK_DESCRIPTION),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.REMARK)));
				set.addCheck(new RequiredOneOf(new BaseField[] {
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.IMPROVEMENT_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.ENERGY_SAVING_COSTS),
						bindField(IntraCantonalKeys.MAINTENANCE_TABLE).getCell(row, IntraCantonalKeys.MAINTENANCE_COSTS) }));
				set.setGroup(scope);
				set.setRow(row);
				set
						.setMessage(newRowReference(
								"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies",
								getIndex(), row));
				return set;
			}
		});

		// Page-one rules: each checks one field and takes all the other page-one fields as its
		// condition. The commune, for example, becomes required as soon as the street or any
		// amount is filled.
		ValidationRule set = new ValidationRule();
		set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.STREET), bindField(IntraCantonalKeys.OWNERSHIP_SHARE),
				bindField(IntraCantonalKeys.FISCAL_VALUE), bindField(IntraCantonalKeys.GROSS_INCOME), bindField(IntraCantonalKeys.NET_INCOME),
				bindField(IntraCantonalKeys.MAINTENANCE_FLAT_RATE), bindField(IntraCantonalKeys.EFFECTIVE_COSTS),
				bindField(IntraCantonalKeys.INSURANCE_COSTS), bindField(IntraCantonalKeys.MANAGEMENT_COSTS),
				bindField(IntraCantonalKeys.OTHER_COSTS), bindField(IntraCantonalKeys.COSTS_TOTAL), bindField(IntraCantonalKeys.NET_RESULT)));
		set.addCheck(new RequiredField(bindField(IntraCantonalKeys.COMMUNE), false, false));
		set.setGroup(scope);
		set
				.setMessage(newTotalReference(
						"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 1, Désignation - Commune non remplie", getIndex()));
		addRule(set);

		set = new ValidationRule();
		set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.COMMUNE), bindField(IntraCantonalKeys.OWNERSHIP_SHARE),
				bindField(IntraCantonalKeys.FISCAL_VALUE), bindField(IntraCantonalKeys.GROSS_INCOME), bindField(IntraCantonalKeys.NET_INCOME),
				bindField(IntraCantonalKeys.MAINTENANCE_FLAT_RATE), bindField(IntraCantonalKeys.EFFECTIVE_COSTS),
				bindField(IntraCantonalKeys.INSURANCE_COSTS), bindField(IntraCantonalKeys.MANAGEMENT_COSTS),
				bindField(IntraCantonalKeys.OTHER_COSTS), bindField(IntraCantonalKeys.COSTS_TOTAL), bindField(IntraCantonalKeys.NET_RESULT)));
		set.addCheck(new RequiredField(bindField(IntraCantonalKeys.STREET), false, false));
		set.setGroup(scope);
		set
				.setMessage(newTotalReference(
						"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli",
						getIndex()));
		addRule(set);

		// The property type rule needs any one of the five type boxes, triggered by street,
		// commune or any amount.
		set = new ValidationRule();
		set.addCondition(new FilledCondition(bindField(IntraCantonalKeys.STREET), bindField(IntraCantonalKeys.COMMUNE),
				bindField(IntraCantonalKeys.OWNERSHIP_SHARE), bindField(IntraCantonalKeys.FISCAL_VALUE), bindField(IntraCantonalKeys.GROSS_INCOME), bindField(IntraCantonalKeys.NET_INCOME),
				bindField(IntraCantonalKeys.MAINTENANCE_FLAT_RATE), bindField(IntraCantonalKeys.EFFECTIVE_COSTS),
				bindField(IntraCantonalKeys.INSURANCE_COSTS), bindField(IntraCantonalKeys.MANAGEMENT_COSTS),
				bindField(IntraCantonalKeys.OTHER_COSTS), bindField(IntraCantonalKeys.COSTS_TOTAL), bindField(IntraCantonalKeys.NET_RESULT)));
		set.addCheck(new RequiredOneOf(new BaseField[] { bindField(IntraCantonalKeys.PROPERTY_TYPE_1),
				bindField(IntraCantonalKeys.PROPERTY_TYPE_2), bindField(IntraCantonalKeys.PROPERTY_TYPE_3),
				bindField(IntraCantonalKeys.PROPERTY_TYPE_4), bindField(IntraCantonalKeys.PROPERTY_TYPE_5) }));
		set.setGroup(scope);
		set
				.setMessage(newTotalReference(
						"Annexe 5.1, Epouse, Neuchâtel, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie",
						getIndex()));
		addRule(set);
	}

	/**
	 * @return true if at least one row of the maintenance table has a total above 5000
	 */
	public boolean hasLargeMaintenance() {
		// Uses a strict comparison, so a row total of exactly 5000 does not count. An empty table
		// returns false.
		TableModel table = bindField(IntraCantonalKeys.MAINTENANCE_TABLE);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getCell(row, IntraCantonalKeys.TOTAL_COST).getAmount() > 5000.0) {
				return true;
			}
		}
		return false;
	}

	private ErrorMessage newTotalReference(String template, int positionNo) {
		return new ErrorMessage(template, new BaseField[]{getHeaderField()});
	}
	final ErrorMessage newRowReference(String template, int positionNo, int row) {
		return new ErrorMessage(template, new BaseField[]{getHeaderField(), new DateValueTarget("row", row + 1)});
	}

	@Override
	public String getDocumentName() {
		// For example, index 2 gives "Annexe051c_2".
		return "Annexe051c_" + getIndex();
	}

	@Override
	public boolean isExtendable() {
		return true;
	}

	private void setCodes(int position) {
		int page = 4;
		// The page digit is fixed at 4. The position is prefixed with "00" and cut to its right
		// two characters, so position 3 gives "403" and position 12 gives "412".
		String entryCode = String.valueOf(page) + StringUtils.right("00" + String.valueOf(position), 2);
		// The same entry code feeds the three code lines, which differ only in their line number
		// 7, 8 or 9.
		bindField(IntraCantonalKeys.CODE_LINE_7).applyText(CodeUtil.buildBarcode("120", 7, entryCode));
		bindField(IntraCantonalKeys.CODE_LINE_8).applyText(CodeUtil.buildBarcode("120", 8, entryCode));
		bindField(IntraCantonalKeys.CODE_LINE_9).applyText(CodeUtil.buildBarcode("120", 9, entryCode));
	}

	@Override
	protected void resetValues() {
		// Only the owner flag is cleared here. Other fields keep their values.
		bindField(IntraCantonalKeys.OWNER_FLAG).clear();
	}

	@Override
	public List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext context) {
		SchemaBindingBuilder binder = new SchemaBindingBuilder(this, session, factory) {
			
			{
				// The instance initializer sets the STANDARD spec before map is called below.
				setSpec(FieldBindingSpec.STANDARD);
			}
		};
		Map<String, String> rewriting = new HashMap<String, String>();
		// Paths starting with the generic personal prefix are redirected under
		// "/properties/p2/businessPropertyIntraCantonal/", the same path the host binds to.
		rewriting.put("^/properties/personal/businessPropertyX/", "/properties/p2/businessPropertyIntraCantonal/");
		return binder.map(context, rewriting);
	}

}
