/*
 * Page model for one foreign building annex in the tax data. bindReferences copies the return's
 * reference numbers and the taxpayer number from the common fields. initDefaults fixes the
 * location as foreign, locks it, sets status and form code texts, and fills three barcodes. Last
 * year's values arrive either from a linked value module or from the first page of a scanned form
 * sheet, through the same field list. buildValidationRules registers three per-row checks on the
 * maintenance costs table and four page-level checks, all in one group under the header field.
 * buildBindings maps the generic property schema path onto the abroad-property path.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import unnamed.AbstractTaxData;
import unnamed.RequiredOneOf;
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
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.ChoiceListLink;
import unnamed.ErrorMessage;
import unnamed.TextJoiner;
import unnamed.FilledCondition;
import unnamed.FormField;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.ImportSettings;
import unnamed.RefreshEvent;
import unnamed.Refreshable;
import unnamed.RequiredField;
import unnamed.RowRuleFactory;
import unnamed.RuleGroup;
import unnamed.LastYearImportable;
import unnamed.RowLabelBuilder;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.RowValidator;
import unnamed.TaxDocument;
import unnamed.Rule;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueModule;

public class ForeignBuildingAnnex extends BindingPage implements Bindable, Configurable, LastYearImportable, Refreshable, Submodule {

	private static final Logger LOGGER = Logger.getLogger(ForeignBuildingAnnex.class.getName());

	/**
	 * This is the same object passed to super, cast to the module's TaxData; any other
	 * AbstractTaxData subtype makes construction throw ClassCastException.
	 */
	protected TaxData taxData;

	public ForeignBuildingAnnex(AbstractTaxData aTaxData) {
		super(aTaxData, (byte) -2);
		taxData = (TaxData) aTaxData;
	}

	@Override
	public String getNamespace() {
		return "A51CF";
	}

	@Override
	public void onDataLoaded(boolean aFirstDocumentLoading) {
	}

	@Override
	public void bindReferences() {
		// The reference form comes from the shared tax data. Each of its reference number parts
		// and the person's AHV number is bound to the matching field on this page.
		TaxReferenceForm reference = taxData.linkCommonFields();
		reference.bind(reference.getReferenceNrPart1(), bindField(Annex51Fields.REFERENCE_NR_PART1));
		reference.bind(reference.getReferenceNrPart2(), bindField(Annex51Fields.REFERENCE_NR_PART2));
		reference.bind(reference.getReferenceNrSuffix(), bindField(Annex51Fields.REFERENCE_NR_SUFFIX));
		reference.bind(reference.getPersonST().getNewAhvNr(), bindField(Annex51Fields.TAXPAYER_NUMBER));
		// The category label is written on every call, so it cannot keep a different value.
		bindField(Annex51Fields.BUILDING_CATEGORY_LABEL).setValue("Immeuble étranger");
	}

	@Override
	public void initDefaults() {

		// Defaults: rented checked, own use unchecked, and the location marked as foreign.
		bindField(Annex51Fields.RENTED_FLAG).setChecked(true);
		bindField(Annex51Fields.OWN_USE_FLAG).setChecked(false);
		bindField(Annex51Fields.FOREIGN_LOCATION_FLAG).setChecked(true);

		// Country and both location flags are locked, so the user cannot change the foreign choice
		// set above.
		bindField(Annex51Fields.COUNTRY).setReadOnly(true);
		bindField(Annex51Fields.SWISS_LOCATION_FLAG).setReadOnly(true);
		bindField(Annex51Fields.FOREIGN_LOCATION_FLAG).setReadOnly(true);

		// The status text is fixed; renderSummary later passes this field to the row label.
		bindField(Annex51Fields.TAXPAYER_STATUS).setValue("Contribuable hors canton 2015 (code 220)");

		// Ties the Swiss and foreign location flags to the location field.
		new ChoiceListLink(bindField(Annex51Fields.SWISS_LOCATION_FLAG), bindField(Annex51Fields.FOREIGN_LOCATION_FLAG),
				bindField(Annex51Fields.LOCATION));

		bindField(Annex51Fields.FORM_CODE).setValue("AU");

		// Municipality and street feed the page title field, joined with "; ".
		new TextJoiner(new ComboField[] { bindField(Annex51Fields.MUNICIPALITY), bindField(Annex51Fields.STREET) },
				getTitleField(), "; ");

		// The index is shifted by one here, while renderSummary passes its own index, so the
		// barcodes hold whichever value was written last. Example: getIndex() 0 gives fillCodes(1)
		// and the suffix "101".
		fillCodes(getIndex() + 1);

	}

	@Override
	public void setupDialog(Configurator aConfigurator) {
		// Tax value, rental value and other costs are hidden in the page's setup dialog.
		aConfigurator.setVisible(Annex51Fields.TAX_VALUE, false);
		aConfigurator.setVisible(Annex51Fields.RENTAL_VALUE, false);
		aConfigurator.setVisible(Annex51Fields.OTHER_COSTS, false);
	}

	@Override
	public void importLastYear(ValueModule aImportKey, ImportSettings aRecognitionInformation) {
		ValueImporter importer = getLinkedImporter(aImportKey);
		// Resetting first clears any column choice left from an earlier import.
		importer.reset();
		importer.importColumn(Annex51Fields.LOCATION);
		importer.importColumn(Annex51Fields.MUNICIPALITY);
		importer.importColumn(Annex51Fields.STREET);
		importer.importColumn(Annex51Fields.BUILDING_KIND_A006);
		importer.importColumn(Annex51Fields.BUILDING_KIND_A007);
		importer.importColumn(Annex51Fields.BUILDING_KIND_A008);
		importer.importColumn(Annex51Fields.BUILDING_KIND_A009);
		importer.importColumn(Annex51Fields.BUILDING_KIND_A012);
		importer.importColumn(Annex51Fields.DESIGNATION_A010);

		importer.importColumn(Annex51Fields.AMOUNT_N007);

		// These two amounts are copied cell to cell under the same key, not as whole columns.
		importer.importCellCopy(Annex51Fields.AMOUNT_R1001, Annex51Fields.AMOUNT_R1001);
		importer.importCellCopy(Annex51Fields.AMOUNT_R1003, Annex51Fields.AMOUNT_R1003);

		// The four N011 to N014 amounts are imported only when the recognition settings are
		// extended.
		if (aRecognitionInformation.getSettings().isExtended()) {
			importer.importColumn(Annex51Fields.AMOUNT_N011);
			importer.importColumn(Annex51Fields.AMOUNT_N012);
			importer.importColumn(Annex51Fields.AMOUNT_N013);
			importer.importColumn(Annex51Fields.AMOUNT_N014);
		}

		// Nothing reaches the page until applyImport runs with everything collected above.
		applyImport(importer, 1);
	}

	@Override
	public void importLastYearEntry(TaxDocument aTaxDocument, FormSheet aSheet, ImportSettings aRecognitionInformation) {

		TableImporter importer = getTableImporter();
		// Only the sheet's first page is read. If it is null, no reset, import or apply happens,
		// and the page keeps its values.
		FormSheetPage page2 = aSheet.getPage(0);

		if (page2 != null) {
			importer.reset();

			FormField locationField = page2.getField("A003");

			if (locationField != null) {
				String code = locationField.getValue();
				// Location codes are translated through CodeUtil; when it returns null, the raw
				// code from the sheet is kept.
				String convertedCode = CodeUtil.getInstance().convertCode(code);
				if (convertedCode == null) {
					convertedCode = code;
				}
				importer.setValueFromString(bindField(Annex51Fields.LOCATION), convertedCode);
			}

			// Each form field code from the sheet is copied into the page field of the same
			// meaning, with the same list as importLastYear.
			importer.setValueFromRow(bindField(Annex51Fields.MUNICIPALITY), page2.getField("A004"));
			importer.setValueFromRow(bindField(Annex51Fields.STREET), page2.getField("A005"));

			importer.setValueFromRow(bindField(Annex51Fields.BUILDING_KIND_A006), page2.getField("A006"));
			importer.setValueFromRow(bindField(Annex51Fields.BUILDING_KIND_A007), page2.getField("A007"));
			importer.setValueFromRow(bindField(Annex51Fields.BUILDING_KIND_A008), page2.getField("A008"));
			importer.setValueFromRow(bindField(Annex51Fields.BUILDING_KIND_A009), page2.getField("A009"));
			importer.setValueFromRow(bindField(Annex51Fields.BUILDING_KIND_A012), page2.getField("A012"));
			importer.setValueFromRow(bindField(Annex51Fields.DESIGNATION_A010), page2.getField("A010"));

			importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_N007), page2.getField("N007"));

			importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_R1001), page2.getField("R1001"));
			importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_R1003), page2.getField("R1003"));

			// The same extended-settings gate as in importLastYear applies to N011 to N014.
			if (aRecognitionInformation.getSettings().isExtended()) {
				importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_N011), page2.getField("N011"));
				importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_N012), page2.getField("N012"));
				importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_N013), page2.getField("N013"));
				importer.setValueFromRow(bindField(Annex51Fields.AMOUNT_N014), page2.getField("N014"));
			}

			applyImport(importer, 1);
		}
	}

	/**
	 * Writes the barcodes for the given index before building the label, so the summary and the
	 * barcodes match that index.
	 */
	public String renderSummary(int aDocumentIndex) {

		fillCodes(aDocumentIndex);

		return (new RowLabelBuilder(this, taxData.linkCommonFields(), aDocumentIndex,
				bindField(Annex51Fields.TAXPAYER_STATUS), 1))

				.build();
	}

	@Override
	public boolean isPageEnabled(int aDocumentCommission, int aPageNumber) {
		// Page 0 is never shown, page 1 only when the costs table has at least one row, and every
		// later page always.
		if (aPageNumber == 0) {
			return false;
		}
		if (aPageNumber == 1) {
			return bindField(Annex51Fields.COSTS_TABLE).hasRows();
		} else {
			return true;
		}
	}

	@Override
	public void applyCheckChange(RefreshEvent aRefreshEvent) {
		// Copies the refresh event's state into the check-state field.
		bindField(Annex51Fields.CHECK_STATE).setState(aRefreshEvent.getState());

	}

	@Override
	public void buildValidationRules() {
		// Every rule below, row and page alike, shares this group tied to the header field.
		final RuleGroup ruleSet = new RuleGroup(getHeaderField());

		// For each row: the company cell is required, conditioned on the row's date, cost,
		// description and total cells; the message names column 3.
		new RowValidator(this, bindField(Annex51Fields.COSTS_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int aRow) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(
						new FilledCondition(bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.INVOICE_DATE),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.IMPROVEMENT_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.ENERGY_SAVING_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.MAINTENANCE_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.DESCRIPTION),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.TOTAL_COSTS)));

				rule.addCheck(new RequiredField(
						bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.COMPANY), false, false));

				rule.setGroup(ruleSet);
				rule.setRow(aRow);
				// The row error targets the header field and the table row, stored one-based, so
				// row 0 is reported as 1.
				rule.setMessage(newRowError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie",
						getIndex(), aRow));
				return rule;

			}
		});

		// For each row: the invoice date cell is required, conditioned on the company, cost,
		// description and total cells; the message names column 2.
		new RowValidator(this, bindField(Annex51Fields.COSTS_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int aRow) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(
						new FilledCondition(bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.COMPANY),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.IMPROVEMENT_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.ENERGY_SAVING_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.MAINTENANCE_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.DESCRIPTION),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.TOTAL_COSTS)));

				rule.addCheck(new RequiredField(
						bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.INVOICE_DATE), false, false));

				rule.setGroup(ruleSet);
				rule.setRow(aRow);
				rule.setMessage(newRowError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie",
						getIndex(), aRow));
				return rule;

			}
		});

		// For each row: at least one of the improvement, energy-saving and maintenance cost cells
		// must be filled, conditioned on the date, company, description and total cells.
		new RowValidator(this, bindField(Annex51Fields.COSTS_TABLE)).forEachRow(new RowRuleFactory() {
			@Override
			public Rule createRule(int aRow) {
				ValidationRule rule = new ValidationRule();
				rule.addCondition(
						new FilledCondition(bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.INVOICE_DATE),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.COMPANY),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.DESCRIPTION),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.TOTAL_COSTS)));

				rule
						.addCheck(new RequiredOneOf(new BaseField[] {
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.IMPROVEMENT_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.ENERGY_SAVING_COSTS),
								bindField(Annex51Fields.COSTS_TABLE).getCell(aRow, Annex51Fields.MAINTENANCE_COSTS) }));

				rule.setGroup(ruleSet);
				rule.setRow(aRow);
				rule.setMessage(newRowError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies",
						getIndex(), aRow));
				return rule;

			}
		});

		ValidationRule rule = null;

		// Each page-level rule conditions on the header fields other than the one it checks. Here,
		// location is required, conditioned on municipality, street and the amounts.
		rule = new ValidationRule();
		rule.addCondition(new FilledCondition(bindField(Annex51Fields.MUNICIPALITY), bindField(Annex51Fields.STREET),
				bindField(Annex51Fields.OWNERSHIP_SHARE), bindField(Annex51Fields.ACQUISITION_YEAR),
				bindField(Annex51Fields.TAX_VALUE), bindField(Annex51Fields.AMOUNT_N007), bindField(Annex51Fields.RENTAL_VALUE),
				bindField(Annex51Fields.RENTAL_INCOME), bindField(Annex51Fields.DEBT_INTEREST),
				bindField(Annex51Fields.MAINTENANCE_FLAT_RATE), bindField(Annex51Fields.MAINTENANCE_EFFECTIVE),
				bindField(Annex51Fields.NET_YIELD), bindField(Annex51Fields.OTHER_COSTS), bindField(Annex51Fields.REMARKS)));
		rule.addCheck(new RequiredField(bindField(Annex51Fields.LOCATION), false, false));
		rule.setGroup(ruleSet);
		rule
				.setMessage(newError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 1, Désignation - Lieu de situation non rempli",
						getIndex()));
		// Unlike the row rules, which are returned to forEachRow, page-level rules are registered
		// explicitly with addRule.
		addRule(rule);

		// Municipality is required, conditioned on location, street and the amounts.
		rule = new ValidationRule();
		rule.addCondition(new FilledCondition(bindField(Annex51Fields.LOCATION), bindField(Annex51Fields.STREET),
				bindField(Annex51Fields.OWNERSHIP_SHARE), bindField(Annex51Fields.ACQUISITION_YEAR),
				bindField(Annex51Fields.TAX_VALUE), bindField(Annex51Fields.AMOUNT_N007), bindField(Annex51Fields.RENTAL_VALUE),
				bindField(Annex51Fields.RENTAL_INCOME), bindField(Annex51Fields.DEBT_INTEREST),
				bindField(Annex51Fields.MAINTENANCE_FLAT_RATE), bindField(Annex51Fields.MAINTENANCE_EFFECTIVE),
				bindField(Annex51Fields.NET_YIELD), bindField(Annex51Fields.OTHER_COSTS), bindField(Annex51Fields.REMARKS)));
		rule.addCheck(new RequiredField(bindField(Annex51Fields.MUNICIPALITY), false, false));
		rule.setGroup(ruleSet);
		rule
				.setMessage(newError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 1, Désignation - Commune non remplie",
						getIndex()));
		addRule(rule);

		// Street is required, conditioned on location, municipality and the amounts.
		rule = new ValidationRule();
		rule.addCondition(new FilledCondition(bindField(Annex51Fields.LOCATION), bindField(Annex51Fields.MUNICIPALITY),
				bindField(Annex51Fields.OWNERSHIP_SHARE), bindField(Annex51Fields.ACQUISITION_YEAR),
				bindField(Annex51Fields.TAX_VALUE), bindField(Annex51Fields.AMOUNT_N007), bindField(Annex51Fields.RENTAL_VALUE),
				bindField(Annex51Fields.RENTAL_INCOME), bindField(Annex51Fields.DEBT_INTEREST),
				bindField(Annex51Fields.MAINTENANCE_FLAT_RATE), bindField(Annex51Fields.MAINTENANCE_EFFECTIVE),
				bindField(Annex51Fields.NET_YIELD), bindField(Annex51Fields.OTHER_COSTS), bindField(Annex51Fields.REMARKS)));
		rule.addCheck(new RequiredField(bindField(Annex51Fields.STREET), false, false));
		rule.setGroup(ruleSet);
		rule
				.setMessage(newError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli",
						getIndex()));
		addRule(rule);

		// At least one of the five building-kind boxes is required, conditioned on all the address
		// and amount fields.
		rule = new ValidationRule();
		rule.addCondition(new FilledCondition(bindField(Annex51Fields.LOCATION), bindField(Annex51Fields.MUNICIPALITY),
				bindField(Annex51Fields.STREET), bindField(Annex51Fields.OWNERSHIP_SHARE), bindField(Annex51Fields.ACQUISITION_YEAR),
				bindField(Annex51Fields.TAX_VALUE), bindField(Annex51Fields.AMOUNT_N007), bindField(Annex51Fields.RENTAL_VALUE),
				bindField(Annex51Fields.RENTAL_INCOME), bindField(Annex51Fields.DEBT_INTEREST),
				bindField(Annex51Fields.MAINTENANCE_FLAT_RATE), bindField(Annex51Fields.MAINTENANCE_EFFECTIVE),
				bindField(Annex51Fields.NET_YIELD), bindField(Annex51Fields.OTHER_COSTS), bindField(Annex51Fields.REMARKS)));
		rule.addCheck(new RequiredOneOf(new BaseField[] { bindField(Annex51Fields.BUILDING_KIND_A006),
				bindField(Annex51Fields.BUILDING_KIND_A007), bindField(Annex51Fields.BUILDING_KIND_A008),
				bindField(Annex51Fields.BUILDING_KIND_A009), bindField(Annex51Fields.BUILDING_KIND_A012) }));
		rule.setGroup(ruleSet);
		rule
				.setMessage(newError(
						"Annexe 5.1, Contribuable, Etranger, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie",
						getIndex()));
		addRule(rule);

	}

	/**
	 * True as soon as any row's invoice amount is strictly above 5000. An empty table, or a top
	 * value of exactly 5000, gives false; rows 1200 and 5000.01 give true at the second row.
	 */
	public boolean hasLargeMaintenance() {
		TableModel table = bindField(Annex51Fields.COSTS_TABLE);
		for (int i = 0; i < table.getRowCount(); i++) {
			if (table.getCell(i, Annex51Fields.INVOICE_AMOUNT).getDoubleValue() > 5000D) {
				return true;
			}

		}
		return false;

	}

	/**
	 * The error targets only the header field, with no row.
	 */
	private ErrorMessage newError(String aProblemDescription, int aDocumentIndex) {
		return new ErrorMessage(aProblemDescription, new BaseField[] { getHeaderField() });
	}

	/**
	 * Package-visible so the anonymous row rule factories can call it.
	 */
	final ErrorMessage newRowError(String aProblemDescription, int aDocumentIndex, int aTableRow) {
		return new ErrorMessage(aProblemDescription,
				new BaseField[] { getHeaderField(), new DateValueTarget("row", aTableRow + 1) });
	}

	@Override
	public String getDocumentName() {
		// The name is the prefix plus the raw index, for example index 2 gives "Annexe051b_2".
		return "Annexe051b_" + getIndex();
	}

	/**
	 * Example: index 3 pads to "003", keeps "03" and gives "103". Index 123 keeps "23" and gives
	 * "123", so indices 100 apart share a suffix.
	 */
	private void fillCodes(int aDocumentIndex) {

		// Suffix: "1" followed by the last two digits of the zero-padded document index
		String barcodeAddition = String.valueOf(1) + DayCount.right("00" + String.valueOf(aDocumentIndex), 2);

		// The three barcodes share the "120" prefix and the suffix and differ only in the second
		// argument, 7, 8 and 9.
		bindField(Annex51Fields.BARCODE_FIRST).setValue(
				CodeUtil.buildBarcode("120", 7, barcodeAddition));

		bindField(Annex51Fields.BARCODE_SECOND).setValue(
				CodeUtil.buildBarcode("120", 8, barcodeAddition));

		bindField(Annex51Fields.BARCODE_THIRD).setValue(
				CodeUtil.buildBarcode("120", 9, barcodeAddition));

	}

	@Override
	public List<Binding> buildBindings(DataSession aDataSession, BindingFactory aBindingFactory,
			DataContext aDataContext) {
		// The instance initializer sets the default binding spec before map is called below.
		SchemaBindingBuilder builder = new SchemaBindingBuilder(this, aDataSession, aBindingFactory) {

			{
				setSpec(FieldBindingSpec.DEFAULT);
			}
		};

		// A new map on each call redirects the generic business-property path prefix to the
		// abroad-property path for this page.
		Map<String, String> localRemapping = new HashMap<String, String>();
		localRemapping.put("^/properties/personal/businessPropertyX/", "/properties/p1/businessPropertyAbroad/");

		return builder.map(aDataContext, localRemapping);
	}

}
