/*
 * Represents one property entry of the annex as a bound page. initDefaults sets fixed values,
 * wires the code, address and choice links, and creates four listeners that keep the share rate,
 * deductions, scaled amount and linked-field states current as fields change. buildValidationRules
 * adds row rules for the cost grid and field rules for the designation, each reported against the
 * header field. Two last-year import paths fill the entry: one from a previous page through a
 * ValueImporter and one from a form sheet read by field id, and both finish with applyImport.
 * Print support writes barcode lines for a position and builds the row label, and buildBindings
 * remaps schema paths onto the collection the list binds.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import unnamed.ValueModule;
import unnamed.BaseField;
import unnamed.RowLabelBuilder;
import unnamed.Binding;
import unnamed.Calculable;
import unnamed.TextJoiner;
import unnamed.CommunityComboLink;
import unnamed.CommunityListType;
import unnamed.CodeUtil;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.FormSheetPage;
import unnamed.AbstractTaxData;
import unnamed.TaxDocument;
import unnamed.FormSheet;
import unnamed.DayCount;
import unnamed.ComboField;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.DataContext;
import unnamed.FieldKey;
import unnamed.CantonCodeLink;
import unnamed.Configurator;
import unnamed.FilledCondition;
import unnamed.RowValidator;
import unnamed.DateValueTarget;
import unnamed.ChoiceListLink;
import unnamed.FieldBindingSpec;
import unnamed.ErrorMessage;
import unnamed.RequiredOneOf;
import unnamed.BindingPage;
import unnamed.PrintControl;
import unnamed.RefreshEvent;
import unnamed.Refreshable;
import unnamed.RequiredField;
import unnamed.ValueImporter;
import unnamed.LastYearImportable;
import unnamed.RowRuleFactory;
import unnamed.Rule;
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.RuleGroup;
import unnamed.DataSession;
import unnamed.BindingFactory;
import unnamed.AppContext;
import unnamed.Bindable;
import unnamed.ValidationRule;
import unnamed.ImportSettings;

public class OutsideCantonAnnex extends BindingPage implements Bindable, Calculable, LastYearImportable, Refreshable, Submodule {

    private static final Logger logger = Logger.getLogger(OutsideCantonAnnex.class.getName());

    /**
     * The data source cast to TaxData, used to reach the shared reference form; a source of
     * another type fails the cast in the constructor.
     */
    protected TaxData taxData;

    public OutsideCantonAnnex(AbstractTaxData dataSource) {
        super(dataSource, (byte) -2);
        taxData = (TaxData) dataSource;
    }

    @Override
    public String getNamespace() {
        return "A5H";
    }

    @Override
    public void onDataLoaded(boolean z) {
        // Runs only when z is true and the tax year is 2015. It deletes each of the two named
        // values if present and logs each removal; any other year or a false call leaves the data
        // untouched.
        if (z) {
            if (AppContext.getInstance().getTaxYear() == 2015) {
                String cb010 = PrintControl.fieldId(getNamespace(), "Cb010");
                String cb011 = PrintControl.fieldId(getNamespace(), "Cb011");
                if (hasValue(cb010)) {
                    removeValue(cb010);
                    logger.warning("Obsolete value has been removed: " + cb010 + ".");
                }
                if (hasValue(cb011)) {
                    removeValue(cb011);
                    logger.warning("Obsolete value has been removed: " + cb011 + ".");
                }
            }
        }
    }

    @Override
    public void bindReferences() {
        // Ties this entry's reference number parts and postal address to the fields of the shared
        // reference form.
        TaxReferenceForm referenceForm = taxData.linkCommonFields();

        referenceForm.bind(referenceForm.getReferenceNrPart1(), bindField(AnnexKeys.referenceNrPart1));
        referenceForm.bind(referenceForm.getReferenceNrPart2(), bindField(AnnexKeys.referenceNrPart2));
        referenceForm.bind(referenceForm.getReferenceNrSuffix(), bindField(AnnexKeys.referenceNrSuffix));
        referenceForm.bind(referenceForm.getAddress().getValue(),
                bindField(AnnexKeys.postalAddress));
    }

    @Override
    public void initDefaults() {
        bindField(AnnexKeys.title).setText("Annexe 5, Hors canton");

        bindField(AnnexKeys.defaultOffOption).setChecked(false);

        // otherCanton starts checked and locked, so the share-rate listener created below first
        // computes with the cantonal location type.
        bindField(AnnexKeys.lockedOption).setLocked(true);
        bindField(AnnexKeys.otherCanton).setChecked(true); //Canton Suisse
        bindField(AnnexKeys.otherCanton).setLocked(true); //Canton Suisse
        bindField(AnnexKeys.foreignCountry).setLocked(true); //Etranger

        // Links and listeners register themselves on the fields when constructed, so their local
        // variables are not kept. Each listener also computes once on construction, so creating
        // them after the fixed values above lets that first pass see those values.
        CantonCodeLink linkForCodes = new CantonCodeLink(bindField(AnnexKeys.location), bindField(AnnexKeys.locationCode));

        // Joins community and street into the title field, separated by "; ".
        TextJoiner linkForPostalAddress = new TextJoiner(new ComboField[]{
                bindField(AnnexKeys.community), bindField(AnnexKeys.street)
        }, getTitleField(), "; ");

        ChoiceListLink linker = new ChoiceListLink(bindField(AnnexKeys.otherCanton), bindField(AnnexKeys.foreignCountry), bindField(AnnexKeys.location));

        // Created before WealthTaxListener and DeductionLimitListener, so its links to
        // scaledAmount and flatDeduction exist before those listeners write their first values.
        FieldToggleListener fieldToggleListener = new FieldToggleListener(this);
        CantonRateListener cantonRateListener = new CantonRateListener(this);

        WealthTaxListener wealthTaxListener = new WealthTaxListener(this);

        DeductionLimitListener deductionLimitListener = new DeductionLimitListener(this);

        CommunityComboLink cml = new CommunityComboLink(this, AnnexKeys.locationCode,
                AnnexKeys.community, CommunityListType.VGemeinden);
        // Writes the barcode lines for position getIndex()+1 as a starting value; renderEntry
        // rewrites them with the print position when the list is printed.
        applyRowCodes(getIndex() + 1);
    }

    @Override
    public void setupDialog(Configurator visitor) {
        // These four value fields are hidden in the dialog but still take part in the validation
        // triggers below.
        visitor.setVisible(AnnexKeys.assessedValue, false);
        visitor.setVisible(AnnexKeys.officialValue, false);
        visitor.setVisible(AnnexKeys.repartitionShare, false);
        visitor.setVisible(AnnexKeys.taxableValue, false);
    }

    @Override
    public void buildValidationRules() {
        // Every rule is grouped under the header field, which is also the field each message
        // points to.
        final RuleGroup anchor = new RuleGroup(getHeaderField());

        // Three row rules share one pattern: when any other cell of a cost-grid row is filled, the
        // checked cell must be filled too, so a completely empty row passes. This first rule
        // requires the invoice date.
        new RowValidator(this, bindField(AnnexKeys.costGrid)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule rule = new ValidationRule();
                rule.addCondition(new FilledCondition(
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.company),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.improvementCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.energySavingCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.upkeepCosts),

                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.description),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.note)
                ));
                rule.addCheck(new RequiredField(bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.invoiceDate), false, false));
                rule.setGroup(anchor);
                rule.setRow(row);

                rule.setMessage(OutsideCantonAnnex.this.createRowRef(
                        "Annexe 5, Hors canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, " +
                    "Colonne 2 - \"Date facture\" non remplie",
                        getIndex(), row
                ));
                return rule;
            }
        });

        // Same pattern with the invoice date moved into the trigger; this rule requires the
        // company cell.
        new RowValidator(this, bindField(AnnexKeys.costGrid)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule rule = new ValidationRule();
                rule.addCondition(new FilledCondition(
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.invoiceDate),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.improvementCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.energySavingCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.upkeepCosts),

                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.description),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.note)
                ));
                rule.addCheck(new RequiredField(bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.company), false, false));
                rule.setGroup(anchor);
                rule.setRow(row);

                rule.setMessage(OutsideCantonAnnex.this.createRowRef(
                        "Annexe 5, Hors canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, " +
                    "Colonne 3 - \"Entreprise\" non remplie",
                        getIndex(), row
                ));
                return rule;
            }
        });

        // Here the trigger leaves out the three cost columns and the check needs at least one of
        // them. A row with only a date, company, description or note fails, while a row with any
        // cost filled passes.
        new RowValidator(this, bindField(AnnexKeys.costGrid)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule rule = new ValidationRule();
                rule.addCondition(new FilledCondition(
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.invoiceDate),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.company),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.description),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.note)
                ));
                rule.addCheck(new RequiredOneOf(new BaseField[]{
                        bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.improvementCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.energySavingCosts),
                    bindField(AnnexKeys.costGrid).getCell(row, AnnexKeys.upkeepCosts)
                }));
                rule.setGroup(anchor);
                rule.setRow(row);

                rule.setMessage(OutsideCantonAnnex.this.createRowRef(
                        "Annexe 5, Hors canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, " +
                    "Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies",
                        getIndex(), row
                ));
                return rule;
            }
        });

        // The field rules follow the same pattern for the designation: any filled designation or
        // value field makes the named field required, so a blank entry produces no messages.
        ValidationRule ruleLocation = new ValidationRule();
        ruleLocation.addCondition(new FilledCondition(
            bindField(AnnexKeys.community),
            bindField(AnnexKeys.street),
            bindField(AnnexKeys.ownershipShare),
            bindField(AnnexKeys.assessedValue),
            bindField(AnnexKeys.officialValue),
            bindField(AnnexKeys.coefficient),
            bindField(AnnexKeys.taxableValue),
            bindField(AnnexKeys.repartitionShare),
            bindField(AnnexKeys.netValue)
        ));
        ruleLocation.addCheck(new RequiredField(bindField(AnnexKeys.location), false));
        ruleLocation.setGroup(anchor);

        ruleLocation.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Désignation - Lieu de situation non rempli",
                getIndex()));
        addRule(ruleLocation);

        ValidationRule ruleCommunity = new ValidationRule();
        ruleCommunity.addCondition(new FilledCondition(
            bindField(AnnexKeys.location),
            bindField(AnnexKeys.street),
            bindField(AnnexKeys.ownershipShare),
            bindField(AnnexKeys.assessedValue),
            bindField(AnnexKeys.officialValue),
            bindField(AnnexKeys.coefficient),
            bindField(AnnexKeys.taxableValue),
            bindField(AnnexKeys.repartitionShare),
            bindField(AnnexKeys.netValue)
        ));
        ruleCommunity.addCheck(new RequiredField(bindField(AnnexKeys.community), false, false));
        ruleCommunity.setGroup(anchor);

        ruleCommunity.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Désignation - Commune non remplie",
                getIndex()));
        addRule(ruleCommunity);

        ValidationRule ruleStreet = new ValidationRule();
        ruleStreet.addCondition(new FilledCondition(
                bindField(AnnexKeys.location),

                bindField(AnnexKeys.community),
                bindField(AnnexKeys.ownershipShare),
                bindField(AnnexKeys.assessedValue),
                bindField(AnnexKeys.officialValue),
                bindField(AnnexKeys.coefficient),
                bindField(AnnexKeys.taxableValue),
                bindField(AnnexKeys.repartitionShare),
                bindField(AnnexKeys.netValue)
        ));
        ruleStreet.addCheck(new RequiredField(bindField(AnnexKeys.street), false, false));
        ruleStreet.setGroup(anchor);

        ruleStreet.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli",
                getIndex()));
        addRule(ruleStreet);

        // A started designation needs at least one of the five property-type checkboxes.
        ValidationRule rulePropertyType = new ValidationRule();
        rulePropertyType.addCondition(new FilledCondition(
            bindField(AnnexKeys.location),
            bindField(AnnexKeys.community),
            bindField(AnnexKeys.street),
            bindField(AnnexKeys.ownershipShare),
            bindField(AnnexKeys.assessedValue),
            bindField(AnnexKeys.officialValue),
            bindField(AnnexKeys.coefficient),
            bindField(AnnexKeys.taxableValue),
            bindField(AnnexKeys.repartitionShare),
            bindField(AnnexKeys.netValue)
        ));
        rulePropertyType.addCheck(new RequiredOneOf(new BaseField[]{
                bindField(AnnexKeys.villa),
            bindField(AnnexKeys.condominium),
            bindField(AnnexKeys.farm),
            bindField(AnnexKeys.underConstruction),
            bindField(AnnexKeys.buildingRight)
        }));
        rulePropertyType.setGroup(anchor);

        rulePropertyType.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie",
                getIndex()));
        addRule(rulePropertyType);

        ValidationRule ruleOfficialValue = new ValidationRule();
        ruleOfficialValue.addCondition(new FilledCondition(
            bindField(AnnexKeys.location),
            bindField(AnnexKeys.community),
            bindField(AnnexKeys.street),
            bindField(AnnexKeys.ownershipShare),

            bindField(AnnexKeys.assessedValue),
            bindField(AnnexKeys.coefficient),
            bindField(AnnexKeys.taxableValue),
            bindField(AnnexKeys.repartitionShare),
            bindField(AnnexKeys.netValue)
        ));
        ruleOfficialValue.addCheck(new RequiredField(bindField(AnnexKeys.officialValue), false, false));
        ruleOfficialValue.setGroup(anchor);

        ruleOfficialValue.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Désignation - Valeur officielle non rempli",
                getIndex()));
        addRule(ruleOfficialValue);

        ValidationRule ruleCoefficient = new ValidationRule();
        // The coefficient rule has a narrower trigger than the others. Unlike them, it passes true
        // as the last RequiredField argument, and its message reports a zero coefficient.
        ruleCoefficient.addCondition(new FilledCondition(
                bindField(AnnexKeys.location),
                bindField(AnnexKeys.community),
                bindField(AnnexKeys.street),
                bindField(AnnexKeys.ownershipShare),

                bindField(AnnexKeys.officialValue)
        ));
        ruleCoefficient.addCheck(new RequiredField(bindField(AnnexKeys.coefficient), false, true));
        ruleCoefficient.setGroup(anchor);

        ruleCoefficient.setMessage(OutsideCantonAnnex.this.createFieldRef(
                "Annexe 5, Hors canton, Immeuble {0}, page 1, Fortune - Le coefficient ne doit pas être nul.",
                getIndex()));
        addRule(ruleCoefficient);
    }

    @Override
    public void applyCheckChange(RefreshEvent e) {
        // Copies the event's state into includedFlag whatever field raised the event.
        bindField(AnnexKeys.includedFlag).setState(e.getState());
    }

    @Override
    public boolean isPageEnabled(int z_idx, int page_idx) {
        // Page index 0 is always disabled, page 1 only while the cost grid has rows, and any later
        // page is always enabled.
        if (page_idx == 0) {
            return false;    // Page 1
        } else if (page_idx == 1) {
            return !bindField(AnnexKeys.costGrid).isEmpty();
        }

        return true;
    }

    @Override
    protected FieldKey[] getRequiredFields() {
        return new FieldKey[]{
                AnnexKeys.community
        };
    }

    @Override
    public void importLastYear(ValueModule page, ImportSettings provider) {
        // Columns are read in two groups separated by nextPage: identification and flat-rate
        // choices first, then location, address, property type and values.
        ValueImporter table = getLinkedImporter(page);

        table.importColumn(AnnexKeys.parcelId);
        table.importColumn(AnnexKeys.folioNumber);
        table.importColumn(AnnexKeys.registerNumber);

        table.importColumn(AnnexKeys.higherFlatRate);
        table.importColumn(AnnexKeys.lowerFlatRate);

        table.nextPage();

        // The location checkboxes are imported only when the previous page has a value in
        // locationColumns.
        if (DayCount.hasValue(page.bindField(AnnexKeys.locationColumns)))
        {
            table.importColumn(AnnexKeys.otherCanton);
            table.importColumn(AnnexKeys.foreignCountry);
        }

        // Overwrite is switched on just for community and location and off again before street.
        // Moving either call changes which columns are imported with overwrite.
        table.setOverwrite(true);

        table.importColumn(AnnexKeys.community);
        table.importColumn(AnnexKeys.location);
        table.setOverwrite(false);
        table.importColumn(AnnexKeys.street);

        // The five property-type checkboxes, the official value and the coefficient follow street
        // with overwrite off.
        table.importColumn(AnnexKeys.villa);
        table.importColumn(AnnexKeys.condominium);
        table.importColumn(AnnexKeys.farm);
        table.importColumn(AnnexKeys.underConstruction);
        table.importColumn(AnnexKeys.buildingRight);

        table.importColumn(AnnexKeys.officialValue);
        table.importColumn(AnnexKeys.coefficient);

        // The income fields are imported only under extended settings.
        if(provider.getSettings().isExtended())
        {
            table.importColumn(AnnexKeys.imputedRent);
            table.importColumn(AnnexKeys.rentIncome);
            table.importColumn(AnnexKeys.otherIncome);
            table.importColumn(AnnexKeys.netIncome);
        }


        applyImport(table, 1);
    }

    @Override
    public void importLastYearEntry(TaxDocument document, FormSheet sheet, ImportSettings provider) {
        TableImporter binder = getTableImporter();
        FormSheetPage entry = sheet.getPage(0);

        // A sheet without a first page imports nothing, and applyImport is not called.
        if (entry != null) {
            binder.reset();

            // Each identification checkbox is set from its own sheet field and is given the whole
            // group of three; the flat-rate pair is handled the same way, so the importer sees
            // every sibling of the box it sets.
            binder.setBooleanValue(bindField(AnnexKeys.parcelId),
                    entry.getField("A006"),
                    bindField(AnnexKeys.parcelId),
                    bindField(AnnexKeys.folioNumber),
                    bindField(AnnexKeys.registerNumber));

            binder.setBooleanValue(bindField(AnnexKeys.folioNumber),
                    entry.getField("A007"),
                    bindField(AnnexKeys.parcelId),
                    bindField(AnnexKeys.folioNumber),
                    bindField(AnnexKeys.registerNumber));

            binder.setBooleanValue(bindField(AnnexKeys.registerNumber),
                    entry.getField("A014"),
                    bindField(AnnexKeys.parcelId),
                    bindField(AnnexKeys.folioNumber),
                    bindField(AnnexKeys.registerNumber));

            binder.setBooleanValue(bindField(AnnexKeys.higherFlatRate),
                    entry.getField("A012"),
                    bindField(AnnexKeys.higherFlatRate),
                    bindField(AnnexKeys.lowerFlatRate));

            binder.setBooleanValue(bindField(AnnexKeys.lowerFlatRate),
                    entry.getField("A013"),
                    bindField(AnnexKeys.higherFlatRate),
                    bindField(AnnexKeys.lowerFlatRate));

            // Here the location checkboxes are always set from A001 and A002, unlike
            // importLastYear, which takes them only when locationColumns has a value.
            binder.setValueFromRow(bindField(AnnexKeys.otherCanton),
                    entry.getField("A001"));
            binder.setValueFromRow(bindField(AnnexKeys.foreignCountry),
                    entry.getField("A002"));

            // The location code is converted through CodeUtil, and the raw sheet value is used
            // when conversion returns null. A missing A003 leaves location untouched.
            if (entry.getField("A003") != null) {
                String v = entry.getField("A003").getValue();
                String main = CodeUtil.getInstance().convertCode(v);
                binder.setValueFromString(bindField(AnnexKeys.location),
                        (main != null) ? main : v);
            }
            binder.setValueFromRow(bindField(AnnexKeys.community),
                    entry.getField("A004"));
            binder.setValueFromRow(bindField(AnnexKeys.street),
                    entry.getField("A005"));

            binder.setValueFromRow(bindField(AnnexKeys.villa),
                    entry.getField("A008"));

            binder.setValueFromRow(bindField(AnnexKeys.condominium),
                    entry.getField("A009"));

            binder.setValueFromRow(bindField(AnnexKeys.farm),
                    entry.getField("A010"));

            binder.setValueFromRow(bindField(AnnexKeys.underConstruction),
                    entry.getField("A011"));

            binder.setValueFromRow(bindField(AnnexKeys.buildingRight),
                    entry.getField("A015"));

            binder.setValueFromRow(bindField(AnnexKeys.officialValue),
                    entry.getField("N004"));

            if(provider.getSettings().isExtended())
            {
                // Under extended settings, imputedRent is made editable and filled from N006 only
                // when D001 is filled in the sheet; without D001 it is not touched.
                if (entry.isFieldFilled("D001")) {
                    bindField(AnnexKeys.imputedRent).setEditable(true);
                    binder.setValueFromRow(bindField(AnnexKeys.imputedRent),
                            entry.getField("N006"));
                }

                binder.setValueFromRow(bindField(AnnexKeys.rentIncome),
                        entry.getField("N007"));

                binder.setValueFromRow(bindField(AnnexKeys.otherIncome),
                        entry.getField("N008"));

                binder.setValueFromRow(bindField(AnnexKeys.netIncome),
                        entry.getField("N009"));
            }

            applyImport(binder, 1);
        }
    }

    public String renderEntry(int index) {
        // Rewrites the barcode lines for the given print position before the label is built from
        // this entry and the shared reference form.
        applyRowCodes(index);

        RowLabelBuilder labelBuilder = new RowLabelBuilder(this, taxData.linkCommonFields(), index, 2);

        return labelBuilder.build();
    }

    public boolean hasLargeMaintenance() {
        TableModel dataGrid = bindField(AnnexKeys.costGrid);

        for (int i = 0; i < dataGrid.getRowCount(); i++) {
            // One row amount strictly above 5000 is enough; exactly 5000 on every row, or an empty
            // grid, gives false.
            if (dataGrid.getCell(i, AnnexKeys.amount).getAmount() > 5000.0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a message reference that takes the entry index value as parameter {0}.
     *
     * @param message Message text
     * @param index  Entry index (not used)
     * @return Message reference
     */
    private ErrorMessage createFieldRef(
            String message,
            int index
    ) {
        return new ErrorMessage(message,
                new BaseField[]{getHeaderField()});
    }

    /**
     * Builds a message reference that takes the entry index value as parameter {0}
     * and the one-based row number as parameter {1}.
     *
     * @param message   Message text
     * @param index     Entry index (not used)
     * @param row_index Zero-based row index
     * @return Message reference
     */
    final ErrorMessage createRowRef(
            String message,
            int index,
            int row_index
    ) {
        return new ErrorMessage(message,
                new BaseField[]{getHeaderField(), new DateValueTarget("row", row_index + 1)});
    }

    @Override
    public String getDocumentName() {
        // Index 3 gives "Annexe050b_3"; no padding is applied here, unlike the barcode suffix.
        return "Annexe050b_" + getIndex();
    }

    private void applyRowCodes(int index) {
        // The suffix is "2" followed by the two-character result of DayCount.right on the
        // zero-prefixed index. All three lines share code "110" and this suffix and differ only in
        // the line number passed.
        String suffix = "2" + DayCount.right("00" + String.valueOf(index), 2);
        String code = "110";
        bindField(AnnexKeys.codeLine4).setText(CodeUtil.buildBarcode(code, 4, suffix));
        bindField(AnnexKeys.codeLine5).setText(CodeUtil.buildBarcode(code, 5, suffix));
        bindField(AnnexKeys.codeLine6).setText(CodeUtil.buildBarcode(code, 6, suffix));
    }

	@Override
	public List<Binding> buildBindings(DataSession dataContext, BindingFactory target, DataContext scope) {
		// The anonymous subclass sets the ALTERNATIVE spec in its initializer, so it is in place
		// before map is called.
		SchemaBindingBuilder binding = new SchemaBindingBuilder(this, dataContext, target) {{
			setSpec(FieldBindingSpec.ALTERNATIVE);
		}};

		Map<String, String> targetPaths = new HashMap<String, String>();
		// Paths matching the key are mapped under privatePropertyOtherCH, the same collection path
		// under which OutsideCantonAnnexes binds its entries.
		targetPaths.put("^/properties/privatePropertyX/", "/properties/privatePropertyOtherCH/");
		return binding.map(scope, targetPaths);
	}
}
