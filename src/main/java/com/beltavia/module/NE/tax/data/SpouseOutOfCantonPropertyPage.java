/*
 * Manages one out-of-canton property entry for the spouse: labels, defaults, last-year import,
 * validation, barcodes and data binding. applyLabels and initDefaults set up the bound fields,
 * link the location, canton, commune and title fields, and write the barcodes through setBarcodes,
 * which buildRowTitle also calls. Last year's data comes either from a linked page through
 * importLastYear or from the first page of a form sheet through importLastYearEntry, which maps
 * field codes onto this page. buildValidationRules registers per-row rules for the maintenance
 * table and four designation rules, and buildBindings binds the page through a
 * SchemaBindingBuilder with one path rewrite.
 */
package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import unnamed.AbstractTaxData;
import unnamed.FilledCondition;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.FieldBindingSpec;
import unnamed.CantonCodeLink;
import unnamed.CodeUtil;
import unnamed.ComboField;
import unnamed.TextJoiner;
import unnamed.CommunityComboLink;
import unnamed.CommunityListType;
import unnamed.Configurable;
import unnamed.Configurator;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateValueTarget;
import unnamed.DayCount;
import unnamed.FieldKey;
import unnamed.FormField;
import unnamed.FormSheetPage;
import unnamed.FormSheet;
import unnamed.LastYearImportable;
import unnamed.ChoiceListLink;
import unnamed.RequiredOneOf;
import unnamed.RuleGroup;
import unnamed.RefreshEvent;
import unnamed.Refreshable;
import unnamed.RequiredField;
import unnamed.RowLabelBuilder;
import unnamed.RowRuleFactory;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.RowValidator;
import unnamed.TaxDocument;
import unnamed.ImportSettings;
import unnamed.Rule;
import unnamed.RuleGroup;
import unnamed.ErrorMessage;
import unnamed.ErrorMessage;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueModule;

public class SpouseOutOfCantonPropertyPage extends BindingPage implements Bindable, Configurable, LastYearImportable, Refreshable, Submodule {

  private static final Logger logger = Logger.getLogger(SpouseOutOfCantonPropertyPage.class
          .getName());
  /**
   * The constructor's argument cast to TaxData; it is used to reach the common reference and name
   * fields.
   */
  protected TaxData data;

  public SpouseOutOfCantonPropertyPage(AbstractTaxData taxData1) {
    super(taxData1, (byte) -2);
    // Throws ClassCastException if the given tax data is not a TaxData.
    data = (TaxData) taxData1;
  }

  @Override
  public String getNamespace() {
    return "A51EH";
  }

  @Override
  public void setLocked(boolean flag) {

  }

  @Override
  public void applyLabels() {
    // Links the reference number parts and the spouse's full name from the shared reference form
    // to this page's fields.
    TaxReferenceForm referenceForm = data.linkCommonFields();
    referenceForm.bind(referenceForm.getReferenceNrPart1(), bindField(SpousePropertyFields.referenceNrPart1));
    referenceForm.bind(referenceForm.getReferenceNrPart2(), bindField(SpousePropertyFields.referenceNrPart2));
    referenceForm.bind(referenceForm.getReferenceNrSuffix(), bindField(SpousePropertyFields.referenceNrSuffix));
    referenceForm.bind(referenceForm.getPersonEG().getFullName(), bindField(SpousePropertyFields.spouseName));
    bindField(SpousePropertyFields.sectionTitle).setText("Immeuble hors canton");
  }

  @Override
  public void initDefaults() {
    bindField(SpousePropertyFields.inactiveField).setEnabled(false);
    bindField(SpousePropertyFields.clearedField).setEnabled(false);
    bindField(SpousePropertyFields.situationOption1).setEnabled(true);
    bindField(SpousePropertyFields.readOnlyField).setReadOnly(true);
    bindField(SpousePropertyFields.situationOption1).setReadOnly(true);
    bindField(SpousePropertyFields.situationOption2).setReadOnly(true);
    bindField(SpousePropertyFields.formTitle).setText("Epouse hors canton 2015 (code 220)");
    // These link objects are not kept; they are created for their effect on the fields passed in.
    // ChoiceListLink gets both situation options and the location, and CantonCodeLink gets the
    // location and the canton. TextJoiner gets commune and street with the title field and the
    // separator "; ". CommunityComboLink gets the canton and commune keys.
    new ChoiceListLink(bindField(SpousePropertyFields.situationOption1), bindField(SpousePropertyFields.situationOption2),
            bindField(SpousePropertyFields.situationLocation));
    new CantonCodeLink(bindField(SpousePropertyFields.situationLocation), bindField(SpousePropertyFields.situationCanton));
    new TextJoiner(new ComboField[]{bindField(SpousePropertyFields.commune), bindField(SpousePropertyFields.streetAndNumber)},
            getTitleField(), "; ");
    new CommunityComboLink(this, SpousePropertyFields.situationCanton, SpousePropertyFields.commune,
            CommunityListType.VGemeinden);
    // Barcodes use the 1-based entry number: entry index 0 is encoded with number 1.
    setBarcodes(getIndex() + 1);
  }

  @Override
  public void setupDialog(Configurator configurator) {
    // The four hidden values are left out of the dialog but still take part in the designation
    // conditions of buildValidationRules.
    configurator.setVisible(SpousePropertyFields.hiddenValue1, false);
    configurator.setVisible(SpousePropertyFields.hiddenValue2, false);
    configurator.setVisible(SpousePropertyFields.hiddenValue3, false);
    configurator.setVisible(SpousePropertyFields.hiddenValue4, false);
  }

  @Override
  protected FieldKey[] getRequiredFields() {
    // Only commune is listed here; the other designation fields are checked only by the
    // conditional rules in buildValidationRules.
    return (new FieldKey[]{SpousePropertyFields.commune});
  }

  @Override
  public void importLastYear(ValueModule page, ImportSettings period) {
    ValueImporter importer = getLinkedImporter(page);
    // The importer comes from the linked page and is reset first, so each import starts from a
    // fresh importer state.
    importer.reset();
    // The overwrite flag applies to the columns imported after it: location and commune are
    // imported with overwrite on, and every later column with overwrite off.
    importer.setOverwrite(true);
    importer.importColumn(SpousePropertyFields.situationLocation);

    importer.importColumn(SpousePropertyFields.commune);
    importer.setOverwrite(false);
    importer.importColumn(SpousePropertyFields.streetAndNumber);
    importer.importColumn(SpousePropertyFields.propertyType1);
    importer.importColumn(SpousePropertyFields.propertyType2);
    importer.importColumn(SpousePropertyFields.propertyType3);
    importer.importColumn(SpousePropertyFields.propertyType4);
    importer.importColumn(SpousePropertyFields.propertyType5);
    importer.importColumn(SpousePropertyFields.valueA010);
    importer.importColumn(SpousePropertyFields.valueN007);
    // These two cells are copied cell by cell from the same keys of last year's entry.
    importer.importCellCopy(SpousePropertyFields.valueR1001, SpousePropertyFields.valueR1001);
    importer.importCellCopy(SpousePropertyFields.valueR1003, SpousePropertyFields.valueR1003);
    // Without extended settings the N011 to N014 columns are left out of this import.
    if (period.getSettings().isExtended()) {
      importer.importColumn(SpousePropertyFields.valueN011);
      importer.importColumn(SpousePropertyFields.valueN012);
      importer.importColumn(SpousePropertyFields.valueN013);
      importer.importColumn(SpousePropertyFields.valueN014);
    }
    applyImport(importer, 1);
  }

  @Override
  public void importLastYearEntry(TaxDocument taxDocument, FormSheet fs,
                                  ImportSettings period) {
    // Maps fields of the first page of last year's form sheet onto this page by field code. With
    // no first page the method returns before the importer is reset or applied, so the page stays
    // unchanged.
    TableImporter tableImporter = getTableImporter();
    FormSheetPage page = fs.getPage(0);
    if (page == null)
      return;
    tableImporter.reset();
    // Most fields go through setReferenceFromRow; only commune, street and valueA010 use
    // setValueFromRow, and the location is set from a converted string.
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.situationOption1),
            page.getField("A001"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.situationOption2),
            page.getField("A002"));
    // A missing A003 leaves the location untouched; when convertCode returns null the raw code is
    // used as it is.
    FormField locationField = page.getField("A003");
    if (locationField != null) {
      String code = locationField.getValue();
      String convertedCode = CodeUtil.getInstance().convertCode(code);
      tableImporter.setValueFromString(bindField(SpousePropertyFields.situationLocation), convertedCode != null ? convertedCode : code);
    }
    tableImporter.setValueFromRow(bindField(SpousePropertyFields.commune),
            page.getField("A004"));
    tableImporter.setValueFromRow(bindField(SpousePropertyFields.streetAndNumber),
            page.getField("A005"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.propertyType1),
            page.getField("A006"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.propertyType2),
            page.getField("A007"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.propertyType3),
            page.getField("A008"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.propertyType4),
            page.getField("A009"));
    // propertyType5 is read from A012, not from A011.
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.propertyType5),
            page.getField("A012"));
    tableImporter.setValueFromRow(bindField(SpousePropertyFields.valueA010),
            page.getField("A010"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueN007),
            page.getField("N007"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueR1001),
            page.getField("R1001"));
    tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueR1003),
            page.getField("R1003"));
    // As in importLastYear, the N011 to N014 fields are filled only with extended settings.
    if (period.getSettings().isExtended()) {
      tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueN011),
              page.getField("N011"));
      tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueN012),
              page.getField("N012"));
      tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueN013),
              page.getField("N013"));
      tableImporter.setReferenceFromRow(bindField(SpousePropertyFields.valueN014),
              page.getField("N014"));
    }
    applyImport(tableImporter, 1);
  }

  public String buildRowTitle(int i) {
    // The barcodes are rewritten with i before the label is built, so calling this method also
    // changes the page's barcode fields.
    setBarcodes(i);
    return (new RowLabelBuilder(this, data.linkCommonFields(), i, bindField(SpousePropertyFields.formTitle), 2)).build();
  }

  @Override
  public boolean isPageEnabled(int j, int i) {
    // Page 0 is never enabled, page 1 only while the maintenance table is not empty, and every
    // later page always.
    if (i == 0)
      return false;
    if (i == 1)
      return !bindField(SpousePropertyFields.maintenanceTable).isEmpty();
    else
      return true;
  }

  @Override
  public void applyCheckChange(RefreshEvent event) {
    // Copies the event's value into periodField.
    bindField(SpousePropertyFields.periodField).setValue(event.getValue());
  }

  @Override
  public void buildValidationRules() {
    // Every rule built below is put into this one group, which is built on the header field.
    final RuleGroup validationContext = new RuleGroup(
            getHeaderField());
    // Three passes over the maintenance table each build one rule per row. Each rule is
    // conditioned on other cells of that row and checks one thing: the first pass the contractor,
    // the second the invoice date, the third at least one of the three cost columns.
    new RowValidator(this, bindField(SpousePropertyFields.maintenanceTable)).forEachRow(new RowRuleFactory() {

      @Override
      public Rule createRule(int i) {
        ValidationRule rule = new ValidationRule();
        rule.addCondition(new FilledCondition(
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.invoiceDate),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.improvementCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.energySavingCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.maintenanceCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail1),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail2)));
        rule.addCheck(new RequiredField(bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.contractor), false, false));
        rule.setGroup(validationContext);
        rule.setRow(i);
        // newRowMessage targets row i + 1 of the table, so the first row (i = 0) is reported as
        // row 1.
        rule.setMessage(newRowMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 3 - \"Entreprise\" non remplie", getIndex(), i));
        return rule;
      }
    });
    new RowValidator(this, bindField(SpousePropertyFields.maintenanceTable)).forEachRow(new RowRuleFactory() {

      @Override
      public Rule createRule(int i) {
        ValidationRule rule = new ValidationRule();
        rule.addCondition(new FilledCondition(
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.contractor),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.improvementCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.energySavingCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.maintenanceCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail1),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail2)));
        rule.addCheck(new RequiredField(bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.invoiceDate), false, false));
        rule.setGroup(validationContext);
        rule.setRow(i);
        rule.setMessage(newRowMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 2 - \"Date facture\" non remplie", getIndex(), i));
        return rule;
      }
    });
    new RowValidator(this, bindField(SpousePropertyFields.maintenanceTable)).forEachRow(new RowRuleFactory() {

      @Override
      public Rule createRule(int i) {
        ValidationRule rule = new ValidationRule();
        rule.addCondition(new FilledCondition(
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.invoiceDate),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.contractor),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail2),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.costDetail1)));
        // Unlike the other two row rules, this condition leaves out the three cost columns,
        // because the check itself requires one of them.
        rule.addCheck(new RequiredOneOf(new BaseField[]{
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.improvementCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.energySavingCosts),
                bindField(SpousePropertyFields.maintenanceTable).getCell(i, SpousePropertyFields.maintenanceCosts)}));
        rule.setGroup(validationContext);
        rule.setRow(i);
        rule.setMessage(newRowMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 2, Frais d''entretien d''immeuble, en ligne {1}, Colonne 6, 7 ou 8 - \"Dépenses d''amélioration\", \"économie d''énergie\" ou \"entretien\" non remplies", getIndex(), i));
        return rule;
      }
    });
    // The four designation rules follow one pattern: each is conditioned on the designation and
    // detail fields, hidden values included, and checks one required item. Rules 1 to 3 leave the
    // field they check out of their condition. Rule 4 keeps location, commune and street in its
    // condition and requires one of the five property types.
    ValidationRule rule1 = new ValidationRule();
    rule1.addCondition(new FilledCondition(bindField(SpousePropertyFields.commune), bindField(SpousePropertyFields.streetAndNumber),
            bindField(SpousePropertyFields.detailValue1), bindField(SpousePropertyFields.detailValue2),
            bindField(SpousePropertyFields.hiddenValue1), bindField(SpousePropertyFields.valueN007),
            bindField(SpousePropertyFields.hiddenValue2), bindField(SpousePropertyFields.detailValue3),
            bindField(SpousePropertyFields.detailValue4), bindField(SpousePropertyFields.detailValue5),
            bindField(SpousePropertyFields.detailValue6), bindField(SpousePropertyFields.hiddenValue3),
            bindField(SpousePropertyFields.hiddenValue4), bindField(SpousePropertyFields.detailValue7)));
    rule1.addCheck(new RequiredField(bindField(SpousePropertyFields.situationLocation), false));
    rule1.setGroup(validationContext);
    rule1.setMessage(newMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 1, Désignation - Lieu de situation non rempli", getIndex()));
    addRule(rule1);
    ValidationRule rule2 = new ValidationRule();
    rule2.addCondition(new FilledCondition(bindField(SpousePropertyFields.situationLocation), bindField(SpousePropertyFields.streetAndNumber),
            bindField(SpousePropertyFields.detailValue1), bindField(SpousePropertyFields.detailValue2),
            bindField(SpousePropertyFields.hiddenValue1), bindField(SpousePropertyFields.valueN007),
            bindField(SpousePropertyFields.hiddenValue2), bindField(SpousePropertyFields.detailValue3),
            bindField(SpousePropertyFields.detailValue4), bindField(SpousePropertyFields.detailValue5),
            bindField(SpousePropertyFields.detailValue6), bindField(SpousePropertyFields.hiddenValue3),
            bindField(SpousePropertyFields.hiddenValue4), bindField(SpousePropertyFields.detailValue7)));
    rule2.addCheck(new RequiredField(bindField(SpousePropertyFields.commune), false, false));
    rule2.setGroup(validationContext);
    rule2.setMessage(newMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 1, Désignation - Commune non remplie", getIndex()));
    addRule(rule2);
    ValidationRule rule3 = new ValidationRule();
    rule3.addCondition(new FilledCondition(bindField(SpousePropertyFields.situationLocation), bindField(SpousePropertyFields.commune),
            bindField(SpousePropertyFields.detailValue1), bindField(SpousePropertyFields.detailValue2),
            bindField(SpousePropertyFields.hiddenValue1), bindField(SpousePropertyFields.valueN007),
            bindField(SpousePropertyFields.hiddenValue2), bindField(SpousePropertyFields.detailValue3),
            bindField(SpousePropertyFields.detailValue4), bindField(SpousePropertyFields.detailValue5),
            bindField(SpousePropertyFields.detailValue6), bindField(SpousePropertyFields.hiddenValue3),
            bindField(SpousePropertyFields.hiddenValue4), bindField(SpousePropertyFields.detailValue7)));
    rule3.addCheck(new RequiredField(bindField(SpousePropertyFields.streetAndNumber), false, false));
    rule3.setGroup(validationContext);
    rule3.setMessage(newMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 1, Désignation - Rue et numéro non rempli", getIndex()));
    addRule(rule3);
    ValidationRule rule4 = new ValidationRule();
    rule4.addCondition(new FilledCondition(
            bindField(SpousePropertyFields.situationLocation),
            bindField(SpousePropertyFields.commune), bindField(SpousePropertyFields.streetAndNumber),
            bindField(SpousePropertyFields.detailValue1), bindField(SpousePropertyFields.detailValue2),
            bindField(SpousePropertyFields.hiddenValue1), bindField(SpousePropertyFields.valueN007),
            bindField(SpousePropertyFields.hiddenValue2), bindField(SpousePropertyFields.detailValue3),
            bindField(SpousePropertyFields.detailValue4), bindField(SpousePropertyFields.detailValue5),
            bindField(SpousePropertyFields.detailValue6), bindField(SpousePropertyFields.hiddenValue3),
            bindField(SpousePropertyFields.hiddenValue4), bindField(SpousePropertyFields.detailValue7)));
    rule4.addCheck(new RequiredOneOf(new BaseField[]{
            bindField(SpousePropertyFields.propertyType1),
            bindField(SpousePropertyFields.propertyType2),
            bindField(SpousePropertyFields.propertyType3),
            bindField(SpousePropertyFields.propertyType4),
            bindField(SpousePropertyFields.propertyType5)}));
    rule4.setMessage(newMessage("Annexe 5.1, Epouse, Hors Canton, Immeuble {0}, page 1, Désignation - Case \"Genre d''immeuble\" non remplie", getIndex()));
    rule4.setGroup(validationContext);
    addRule(rule4);
  }

  public boolean hasLargeMaintenance() {
    // Returns true as soon as one row's costAmount is above 5000: exactly 5000 does not count,
    // 5000.01 does. An empty table returns false.
    TableModel table = bindField(SpousePropertyFields.maintenanceTable);
    for (int i = 0; i < table.getRowCount(); i++)
      if (table.getCell(i, SpousePropertyFields.costAmount).doubleValue() > 5000D)
        return true;

    return false;
  }

  private ErrorMessage newMessage(String s, int i) {
    return new ErrorMessage(s, new BaseField[]{getHeaderField()});
  }

  final ErrorMessage newRowMessage(String s, int i, int j) {
    // Points the message at the header field and at row j + 1, turning the 0-based row index into
    // a 1-based row number.
    return new ErrorMessage(s, new BaseField[]{
            getHeaderField(), new DateValueTarget("row", j + 1)});
  }

  @Override
  public String getDocumentName() {
    // Entry index 2 gives the document name "Annexe051d_2".
    return "Annexe051d_" + getIndex();
  }

  @Override
  public boolean isExtendable() {
    return true;
  }

  // barcode key: "2" followed by the last two digits of the entry number
  private void setBarcodes(int index) {
    // With index 7 the key is "2" + "07" = "207", and with 12 it is "212"; an index of 100 or more
    // keeps only its last two digits, so 107 also gives "207". The three barcodes differ only in
    // the 7, 8 or 9 passed along with the common "120".
    String s = String.valueOf(2) + DayCount.right("00" + String.valueOf(index), 2);
    bindField(SpousePropertyFields.barcode1).setText(CodeUtil.buildBarcode("120", 7, s));
    bindField(SpousePropertyFields.barcode2).setText(CodeUtil.buildBarcode("120", 8, s));
    bindField(SpousePropertyFields.barcode3).setText(CodeUtil.buildBarcode("120", 9, s));
  }

  @Override
  protected void resetValues() {
    // Only clearedField is cleared; super.resetValues is not called.
    bindField(SpousePropertyFields.clearedField).clear();
  }

  @Override
  public List<Binding> buildBindings(DataSession session, BindingFactory bindingFactory, DataContext context) {
    SchemaBindingBuilder mapper = new SchemaBindingBuilder(this, session, bindingFactory) {
      {
        // The anonymous subclass's instance initializer sets the ALTERNATIVE binding spec while
        // the builder is being constructed, before createBindings runs.
        setBindingSpec(FieldBindingSpec.ALTERNATIVE);
      }
    };
    Map<String, String> rewriter = new HashMap<String, String>();
    // Paths under the personal businessPropertyX prefix are redirected to the
    // businessPropertyExtraCantonal path under /properties/p2/.
    rewriter.put("^/properties/personal/businessPropertyX/", "/properties/p2/businessPropertyExtraCantonal/");
    return mapper.createBindings(context, rewriter);
  }
}
