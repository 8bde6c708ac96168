/*
 * Holds one annex 6 activity page. Its position 0–7 in the group (getIndex) selects its behaviour:
 * canton handling, which activity types stay editable, control codes and barcodes, message labels,
 * the company-only validation rule and the binding template folder. initDefaults wires the canton
 * lists, the domicile and IDE listeners and the code fields. buildLayout copies last year's values
 * from an earlier page, and loadPageData copies them from a document form. createReportBuilder
 * hands the page to Annexe6BarcodeRows, which reads the same page-2 table that loadPageData fills.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AbstractTaxData;
import unnamed.AppContext;
import unnamed.ReportBuilder;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.FieldBindingSpec;
import unnamed.BooleanCell;
import unnamed.CantonDefaults;
import unnamed.Configurator;
import unnamed.CodeUtil;
import unnamed.CountryCantonLink;
import unnamed.RequiredOneOf;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DayCount;
import unnamed.BindingPage;
import unnamed.ValueListLink;
import unnamed.FieldKey;
import unnamed.ErrorMessage;
import unnamed.FilledCondition;
import unnamed.IdeCheckCondition;
import unnamed.FormSheet;
import unnamed.FormSheetPage;
import unnamed.LinkBuilder;
import unnamed.ValueListType;
import unnamed.ErrorMessage;
import unnamed.ChoiceConverter;
import unnamed.OptionPairConverter;
import unnamed.RequiredField;
import unnamed.RuleGroup;
import unnamed.StringUtils;
import unnamed.TableImporter;
import unnamed.RuleGroup;
import unnamed.ImportSettings;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueModule;

public class Annexe6SelfEmployedPage extends BindingPage implements Bindable
{
    /**
     * Package-visible so that Annexe6BarcodeRows logs through the same logger.
     */
    static final Logger logger = Logger.getLogger(Annexe6SelfEmployedPage.class.getName());
    protected TaxData taxData;

    public Annexe6SelfEmployedPage(AbstractTaxData data)
    {
        super(data, (byte) -2);
        // The data must be a TaxData, or the cast throws. linkCommonFields on it supplies
        // reference numbers, names and report rows.
        this.taxData = (TaxData) data;
    }

    @Override
    public String getNamespace()
    {
        return "FM";
    }

    public BaseField[] getTrackedFields()
    {
        return new BaseField[] { bindField(Annexe6Keys.TRACKED_FIELD) };
    }

    @Override
    public void updateFieldStates(boolean lockForDataEntry)
    {
        // Acts only when the page is not locked for data entry; otherwise nothing changes.
        if (!lockForDataEntry)
        {
            // legal form choices only apply to companies
            if (this.getIndex() != 3 && this.getIndex() != 7)
            {
                // Non-company pages (every position but 3 and 7) always carry the first activity
                // type, and all four types are locked so it cannot be changed. Company pages keep
                // types 2–4 editable, and buildValidationRules requires one of them there.
                bindField(Annexe6Keys.ACTIVITY_TYPE_1).setChecked(true);

                // lock all choices
                bindField(Annexe6Keys.ACTIVITY_TYPE_1).setLocked(true);
                bindField(Annexe6Keys.ACTIVITY_TYPE_2).setLocked(true);
                bindField(Annexe6Keys.ACTIVITY_TYPE_3).setLocked(true);
                bindField(Annexe6Keys.ACTIVITY_TYPE_4).setLocked(true);
            }
            else
            {
                // lock only the first choice, unlock the others
                bindField(Annexe6Keys.ACTIVITY_TYPE_1).setLocked(true);
                bindField(Annexe6Keys.ACTIVITY_TYPE_2).setLocked(false);
                bindField(Annexe6Keys.ACTIVITY_TYPE_3).setLocked(false);
                bindField(Annexe6Keys.ACTIVITY_TYPE_4).setLocked(false);
            }
        }
    }

    @Override
    public void bindReferences()
    {
        TaxReferenceForm taxrefData = taxData.linkCommonFields();

        // Each part of the reference number is tied to its counterpart on the shared reference
        // form.
        taxrefData.bind(taxrefData.getReferenceNrPart1(), bindField(Annexe6Keys.REFERENCE_NR_PART1));
        taxrefData.bind(taxrefData.getReferenceNrPart2(), bindField(Annexe6Keys.REFERENCE_NR_PART2));
        taxrefData.bind(taxrefData.getReferenceNrSuffix(), bindField(Annexe6Keys.REFERENCE_NR_SUFFIX));
    }

    @Override
    public void initDefaults()
    {
        // Links the page's enabled field to the person's full name from getEnabledField, the same
        // field the validation rules use as their condition.
        bindField(Annexe6Keys.ENABLED_LINK).linkTo(getEnabledField());

        // Pages 1 and 5 (outside the canton) drop the home canton from the list. They also get no
        // domicile value list and no NE handling.
        if ((getIndex() == 1) || (getIndex() == 5))
        {
            // exclude the home canton
            loadCantons(false);
        }
        else
        {
            new ValueListLink(ValueListType.VGemeinden, this, Annexe6Keys.DOMICILE);

            // all cantons are valid
            loadCantons(true);

            // Pages 0, 3, 4 and 7 are fixed to NE and locked. Pages 2 and 6 keep the canton
            // editable, and the listener selects NE whenever the domicile is found by the locality
            // lookup.
            if (usesNeCanton())
            {
                // set to NE canton
                bindField(Annexe6Keys.CANTON).setListIndex(-1);
                // The list index is set to -1 before the text NE is applied, the same sequence
                // NeCantonListener uses.
                bindField(Annexe6Keys.CANTON).applyText("NE");

                // don't allow canton modification however
                bindField(Annexe6Keys.CANTON).setLocked(true);
            }
            else
            {
                // select NE canton for known NE domiciles
                new NeCantonListener(this);
            }
        }

        // The IDE field is prepared before its listener attaches, so the listener only sees later
        // changes.
        bindField(Annexe6Keys.IDE_NUMBER).prepare();

        // connect IDE field
        new IdeNumberListener(this, bindField(Annexe6Keys.IDE_NUMBER));

        // The codes depend on getIndex, so the page's position must be set before initDefaults
        // runs.
        fillCodes();

        // add listener to possibly adjust canton
        new CountryCantonLink(this, Annexe6Keys.CANTON, Annexe6Keys.DOMICILE, "SYS.Laender");
    }

    /**
     * Load cantons list.
     * 
     * @param swissList <code>True</code> keeps all entries, <code>false</code>
     *            drops the home canton and placeholder entries.
     */
    private void loadCantons(boolean swissList)
    {
        // clear canton list
        bindField(Annexe6Keys.DOMICILE).setListsSilently(null, null);

        // load canton list
        com.beltavia.app.tool.SystemTable loader = new com.beltavia.app.tool.SystemTable("SYS.Kantone");
        // Keys and labels are copied into new mutable lists before the table is closed, so entries
        // can be removed below.
        loader.open();

        List keys = new ArrayList<>(loader.getKeys());
        List codes = new ArrayList<>(loader.getLabels());
        loader.close();

        if (!swissList)
        {
            // The loop walks backwards so that removals do not shift entries still to be checked.
            // Keys and labels are removed at the same index to keep both lists aligned.
            for (int index = (keys.size() - 1); index >= 0; index--)
            {
                if ((((String) keys.get(index)).equalsIgnoreCase(CantonDefaults.CODE))
                        || (StringUtils.isPlaceholder((String) keys.get(index))))
                {
                    keys.remove(index);
                    codes.remove(index);
                }
            }
        }

        // add empty entry
        keys.add(0, "");
        // The blank first entry has key "" and label " ", so the two lists keep equal length.
        codes.add(0, " ");

        // The labels come first and the keys second, the reverse of how the lists were read.
        bindField(Annexe6Keys.CANTON).setLists((String[]) codes.toArray(new String[codes.size()]),
                (String[]) keys.toArray(new String[keys.size()]));
    }

    /**
     * @return True if this form is using canton NE only.
     */
    private boolean usesNeCanton()
    {
        // main activity and companies, for taxpayer and spouse
        return (this.getIndex() == 0) || (this.getIndex() == 4) || (this.getIndex() == 3)
                || (this.getIndex() == 7);
    }

    /**
     * Fill known barcodes and text codes.
     */
    private void fillCodes()
    {
        // Example: page 5 maps to code 4, giving suffix "401". The control codes then come from
        // CodeUtil.buildBarcode("030", 1, "401") and ("030", 2, "401"), and the header text
        // becomes "030yy03NE401C".
        String suffix0 = String.valueOf(Annexe6SelfEmployedPage
                .mapIndexToCode(this.getIndex()))
                + "01";

        // fill control codes
        bindField(Annexe6Keys.CONTROL_CODE_PAGE1).applyText(CodeUtil.buildBarcode("030", 1, suffix0));
        bindField(Annexe6Keys.CONTROL_CODE_PAGE2).applyText(CodeUtil.buildBarcode("030", 2, suffix0));

        // compute and set header barcode
        bindField(Annexe6Keys.PAGE1_TABLE).getHeader().applyText("030yy03NE"
                + suffix0 + "C");
    }

    @Override
    protected FieldKey[] getRequiredFields()
    {
        // The domicile is the only field listed here. The other mandatory checks are conditional
        // rules in buildValidationRules.
        return new FieldKey[] { Annexe6Keys.DOMICILE };
    }

    /**
     * Map activity index to code, used with control codes and such.
     * 
     * @param index Activity index.
     * @return Declaration code index of e.g. 1 or 2.
     */
    static int mapIndexToCode(int index)
    {
        // Taxpayer positions 0–3 map to the odd codes 2·index+1 (1, 3, 5, 7). Spouse positions 4–7
        // map to the even codes 2·(index−4)+2 (2, 4, 6, 8). Any other index logs a warning with an
        // exception for its stack trace and returns -1.
        int indexCode = -1;

        switch (index)
        {
            case 0:
                indexCode = 1; // main contrib
            break;
            case 1:
                indexCode = 3; // off cant contrib
            break;
            case 2:
                indexCode = 5; // secondary contrib
            break;
            case 3:
                indexCode = 7; // company contrib
            break;
            case 4:
                indexCode = 2; // main spouse
            break;
            case 5:
                indexCode = 4; // off cant spouse
            break;
            case 6:
                indexCode = 6; // secondary spouse
            break;
            case 7:
                indexCode = 8; // company spouse
            break;

            default:
                logger.log(Level.WARNING, "Unexpected.", new Exception(
                        "Unsupported entry index: " + index));
            break;
        }
        return indexCode;
    }

    @Override
    public ReportBuilder createReportBuilder()
    {
        // The page is passed twice, once as the owner whose fields get barcodes and once as the
        // value module of the builder.
        return new Annexe6BarcodeRows(this, this, taxData.linkCommonFields(),
                this.getIndex());
    }

    public void buildLayout(ValueModule sourceData, ImportSettings date)
    {
        // The importer reads from sourceData and writes into this page. Each reset starts one
        // page's batch, and each refreshModuleIfVisible ends it.
        ValueImporter builder = createImporter(sourceData);

        builder.reset();
        builder.importColumn(Annexe6Keys.FISCAL_YEAR_START);
        builder.importColumn(Annexe6Keys.FISCAL_YEAR_END);
        // correct wrong years
        DayCount.fixYear(bindField(Annexe6Keys.FISCAL_YEAR_START));
        // The years are corrected after the dates are imported, so the fix applies to the copied
        // values.
        DayCount.fixYear(bindField(Annexe6Keys.FISCAL_YEAR_END));

        builder.importColumn(Annexe6Keys.COMPANY_NAME);

        // canton and domicile overwrite existing values
        builder.setOverwrite(true);
        builder.importColumn(Annexe6Keys.CANTON);
        builder.importColumn(Annexe6Keys.DOMICILE);
        builder.setOverwrite(false);

        builder.importColumn(Annexe6Keys.COMPANY_INFO_1);
        builder.importColumn(Annexe6Keys.COMPANY_INFO_2);
        builder.importColumn(Annexe6Keys.COMPANY_INFO_3);
        builder.importColumn(Annexe6Keys.COMPANY_INFO_4);
        builder.importColumn(Annexe6Keys.ACTIVITY_TYPE_2);
        builder.importColumn(Annexe6Keys.ACTIVITY_TYPE_3);

        builder.importColumn(Annexe6Keys.ACTIVITY_TYPE_4);

        // The source and target cells use the same key, so each result moves to the same cell it
        // held last year.
        builder.importCell(Annexe6Keys.RESULT_1001, Annexe6Keys.RESULT_1001);
        builder.importCell(Annexe6Keys.RESULT_1003, Annexe6Keys.RESULT_1003);
        builder.importCell(Annexe6Keys.RESULT_1005, Annexe6Keys.RESULT_1005);
        builder.importCell(Annexe6Keys.RESULT_1007, Annexe6Keys.RESULT_1007);

        {
            // Copies the four columns of the page-1 table as a linked set.
            LinkBuilder linkBuilder = new LinkBuilder(builder, Annexe6Keys.PAGE1_TABLE);
            linkBuilder.addColumn(Annexe6Keys.PAGE1_TABLE_COLUMN_1);
            linkBuilder.addColumn(Annexe6Keys.PAGE1_TABLE_COLUMN_2);
            linkBuilder.addColumn(Annexe6Keys.PAGE1_TABLE_COLUMN_3);
            linkBuilder.addColumn(Annexe6Keys.PAGE1_TABLE_COLUMN_4);
            linkBuilder.build();
        }

        // The optional field is copied only in expert mode.
        if (AppContext.getInstance().isExpertMode())
        {
            builder.importColumn(Annexe6Keys.OPTIONAL_COPY_FIELD);
        }
        refreshModuleIfVisible(builder, 1, this.getIndex());

        // page 2
        builder.reset();
        builder.importColumn(Annexe6Keys.PAGE2_HEADER);

        {
            // Only the description column of the page-2 table is copied; its amounts are not.
            LinkBuilder linkBuilder = new LinkBuilder(builder, Annexe6Keys.PAGE2_TABLE);
            linkBuilder.addColumn(Annexe6Keys.PAGE2_DESCRIPTION);
            linkBuilder.build();
        }

        builder.importColumn(Annexe6Keys.PAGE2_TOTAL_1);
        builder.importColumn(Annexe6Keys.PAGE2_TOTAL_2);
        builder.importColumn(Annexe6Keys.PAGE2_TOTAL_3);
        builder.importColumn(Annexe6Keys.PAGE2_TOTAL_4);

        refreshModuleIfVisible(builder, 2, this.getIndex());
    }

    @Override
    public void setupDialog(Configurator configurator)
    {
        // page 1
        configurator.register(Annexe6Keys.COMPANY_NAME);
        configurator.register(Annexe6Keys.COMPANY_INFO_1);
        configurator.register(Annexe6Keys.IDE_NUMBER);
        configurator.register(Annexe6Keys.DOMICILE);
        configurator.register(Annexe6Keys.ACTIVITY_DESCRIPTION);

        // The canton remark is registered only on pages whose canton is not fixed to NE (1, 2, 5
        // and 6).
        if (!usesNeCanton())
        {
            configurator.register(Annexe6Keys.CANTON_REMARK);
        }

        configurator.register(Annexe6Keys.COMPANY_INFO_2);
        configurator.register(Annexe6Keys.COMPANY_INFO_3);
        configurator.register(Annexe6Keys.COMPANY_INFO_4);
        configurator.register(Annexe6Keys.COMPANY_INFO_4);

        configurator.register(Annexe6Keys.FISCAL_YEAR_START);
        configurator.register(Annexe6Keys.FISCAL_YEAR_END);
        configurator.register(Annexe6Keys.FISCAL_YEAR_LENGTH);

        configurator.register(Annexe6Keys.PAGE1_REMARK);
        configurator.register(Annexe6Keys.PAGE1_TOTAL);

        configurator.register(Annexe6Keys.RESULT_GROUP_1);
        configurator.register(Annexe6Keys.RESULT_GROUP_2);
        configurator.register(Annexe6Keys.RESULT_GROUP_3);
        configurator.register(Annexe6Keys.RESULT_GROUP_4);

        configurator.register(Annexe6Keys.PAGE1_TABLE);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_1);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_2);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_3);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_4);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_5);
        configurator.register(Annexe6Keys.PAGE1_SUMMARY_6);

        // page 2
        configurator.register(Annexe6Keys.PAGE2_ACTIVE);
        configurator.register(Annexe6Keys.INCOME_ACTIVE);
    }

    @Override
    public void buildValidationRules()
    {
        // make sure page 1 is ok
        RuleGroup ruleTarget = new RuleGroup(getHeaderField());

        // Every page-1 rule and the company rule apply only while the person's name is filled. All
        // rules report under the page's header field.
        FilledCondition specSource = new FilledCondition(getEnabledField());
        ValidationRule problem = null;

        problem = new ValidationRule();
        problem.addCondition(specSource);
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.COMPANY_NAME), false, false));
        problem.setGroup(ruleTarget);
        problem.setMessage("Annexe 6, " + getActivityLabel(this.getIndex())
                + ", page 1, Renseignements concernant l'enterprise - "
                + "\"Raison sociale\" non remplie.");
        addRule(problem);

        problem = new ValidationRule(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 1, Renseignements concernant l'enterprise - "
                        + "\"Domicile de l'entreprise\" non rempli.");
        problem.addCondition(specSource);
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.DOMICILE), false, false));
        problem.setGroup(ruleTarget);
        addRule(problem);
        problem = new ValidationRule(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 1, Renseignements concernant l'enterprise - "
                        + "\"Début d'exercice\" non remplie.");
        problem.addCondition(specSource);
        // check first date column, in this case mandatory
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.FISCAL_YEAR_START), false, false));
        problem.setGroup(ruleTarget);
        addRule(problem);

        problem = new ValidationRule(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 1, Renseignements concernant l'enterprise - "
                        + "\"Fin d'exercice\" non remplie.");
        problem.addCondition(specSource);

        // check last date column, in this case mandatory
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.FISCAL_YEAR_END), false, false));
        problem.setGroup(ruleTarget);
        addRule(problem);

        // page 2
        problem = new ValidationRule(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 2, Détermination de la fortune - Ligne 1 pour la fortune non remplie.");

        // The wealth line is required only when the page-2 switch and the two-field wealth
        // condition both hold.
        problem.addCondition(new FilledCondition(bindField(Annexe6Keys.PAGE2_ACTIVE)));
        problem.addCondition(new FilledCondition(bindField(Annexe6Keys.WEALTH_ACTIVE), bindField(Annexe6Keys.PAGE2_ACTIVE)));
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.WEALTH_LINE_1), false, false));
        problem.setGroup(ruleTarget);
        addRule(problem);

        problem = new ValidationRule(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 2, Détermination du revenu - Ligne 1 pour le revenu non remplie.");

        // The income line has the two-field condition alone and does not also need the single
        // page-2 condition.
        problem.addCondition(new FilledCondition(bindField(Annexe6Keys.INCOME_ACTIVE), bindField(Annexe6Keys.PAGE2_ACTIVE)));
        problem.addCheck(new RequiredField(bindField(Annexe6Keys.INCOME_LINE_1), false, false));
        problem.setGroup(ruleTarget);
        addRule(problem);

        // IDE checksum
        problem = new ValidationRule();
        // Has no condition, so the IDE check applies whether or not the page is enabled.
        problem.addCheck(new IdeCheckCondition(bindField(Annexe6Keys.IDE_NUMBER), false));
        problem.setGroup(ruleTarget);
        problem.setMessage(createIdeError());
        addRule(problem);

        // Company pages 3 and 7 must tick at least one of activity types 2–4, the only ones left
        // unlocked there.
        if ((this.getIndex() == 3) || (this.getIndex() == 7)) // company requires legal type
        {
            problem = new ValidationRule(
                    "Annexe 6, "
                            + getActivityLabel(this.getIndex())
                            + ", page 1, Nature juridique non remplie.");
            problem.addCondition(specSource);
            problem.setGroup(ruleTarget);
            problem.addCheck(new RequiredOneOf(bindField(Annexe6Keys.ACTIVITY_TYPE_2),
                    bindField(Annexe6Keys.ACTIVITY_TYPE_3), bindField(Annexe6Keys.ACTIVITY_TYPE_4)));
            addRule(problem);
        }
    }

    /**
     * Get description for currently supported activities.
     * 
     * @return Activity description.
     */
    private String getActivityLabel(int taxIndex)
    {
        // Used only in message text. An index with no case yields an empty label, so the message
        // reads "Annexe 6, , page 1…".
        String description = "";

        switch (taxIndex)
        {
            case 0:
                description = "Activité principale (contribuable)";
            break;

            case 1:
                description = "Activité principale hors du canton (contribuable)";
            break;

            case 2:
                description = "Activité accessoire (contribuable)";
            break;

            case 3:
                description = "Sociétés (contribuable)";
            break;

            case 4:
                description = "Activité principale (épouse)";
            break;

            case 5:
                description = "Activité principale hors du canton (épouse)";
            break;

            case 6:
                description = "Activité accessoire (épouse)";
            break;

            case 7:
                description = "Sociétés (épouse)";
            break;

            case 8:
                description = "Activité principale (contribuable)";
            break;

            default:
            break;
        }
        return description;
    }

    public void loadPageData(TableImporter importer, FormSheet form, ImportSettings fiscalYear)
    {
        // A null form, or a missing first or second page, skips that part silently.
        if (form != null)
        {
            FormSheetPage section1 = form.getPage(0);
            if (section1 != null)
            {
                // The importer is reset before each form page because the group shares one
                // importer across all eight pages.
                importer.reset();
                importer.setValueFromRow(bindField(Annexe6Keys.FISCAL_YEAR_START), section1.getField("A004"));
                importer.setValueFromRow(bindField(Annexe6Keys.FISCAL_YEAR_END), section1.getField("A006"));
                // As in buildLayout, the years are corrected right after the dates are set.
                DayCount.fixYear(bindField(Annexe6Keys.FISCAL_YEAR_START));
                DayCount.fixYear(bindField(Annexe6Keys.FISCAL_YEAR_END));
                importer.setValueFromRow(bindField(Annexe6Keys.COMPANY_NAME), section1.getField("A002"));
                importer.setValueFromRow(bindField(Annexe6Keys.CANTON), section1.getField("A025"));
                importer.setValueFromRow(bindField(Annexe6Keys.DOMICILE), section1.getField("A005"));
                importer.setValueFromRow(bindField(Annexe6Keys.COMPANY_INFO_1), section1.getField("A003"));
                importer.setValueFromRow(bindField(Annexe6Keys.COMPANY_INFO_2), section1.getField("A007"));
                importer.setValueFromRow(bindField(Annexe6Keys.COMPANY_INFO_3), section1.getField("A008"));
                importer.setValueFromRow(bindField(Annexe6Keys.COMPANY_INFO_4), section1.getField("A009"));
                importer.setValueFromRow(bindField(Annexe6Keys.ACTIVITY_TYPE_2), section1.getField("A011"));
                importer.setValueFromRow(bindField(Annexe6Keys.ACTIVITY_TYPE_3), section1.getField("A012"));
                importer.setValueFromRow(bindField(Annexe6Keys.ACTIVITY_TYPE_4), section1.getField("A026"));
                importer.setValueFromRow(bindField(Annexe6Keys.RESULT_1001), section1.getField("R1001"));
                importer.setValueFromRow(bindField(Annexe6Keys.RESULT_1003), section1.getField("R1003"));
                importer.setValueFromRow(bindField(Annexe6Keys.RESULT_1005), section1.getField("R1005"));
                importer.setValueFromRow(bindField(Annexe6Keys.RESULT_1007), section1.getField("R1007"));
                // The whole page-1 table is filled from one form field.
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE1_TABLE), section1.getField("A032"));
                refreshModuleIfVisible(importer, 1, getIndex());
            }
            FormSheetPage section2 = form.getPage(1);
            if (section2 != null)
            {
                importer.reset();
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_HEADER), section2.getField("A000"));
                // Table rows 0–6 take fields A006 to A012 in sequence, so row r reads field 006+r.
                // These seven rows are the same ones Annexe6BarcodeRows tags 60 to 70.
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(0).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A006"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(1).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A007"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(2).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A008"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(3).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A009"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(4).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A010"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(5).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A011"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TABLE).getRow(6).getCell(Annexe6Keys.PAGE2_DESCRIPTION),
                        section2.getField("A012"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TOTAL_1), section2.getField("A001"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TOTAL_2), section2.getField("A002"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TOTAL_3), section2.getField("A003"));
                importer.setValueFromRow(bindField(Annexe6Keys.PAGE2_TOTAL_4), section2.getField("A004"));
                refreshModuleIfVisible(importer, 2, getIndex());
            }
        }
    }

    private ErrorMessage createIdeError()
    {
        return new ErrorMessage(
                "Annexe 6, "
                        + getActivityLabel(this.getIndex())
                        + ", page 1, Renseignements concernant l''enterprise - "
                        + "Votre No IDE n''est pas correct : {0}",
                new BaseField[] { bindField(Annexe6Keys.IDE_NUMBER) });
    }

    @Override
    public String getDocumentName()
    {
        // Example: page 6 is named "Annexe060_6".
        return "Annexe060_" + getIndex();
    }

    /**
     * The field that enables the page: the name of the person its group heads it with, the
     * spouse's for the spouse pages and the taxpayer's for the others (as Annexe6MultiPage does).
     */
    BaseField getEnabledField()
    {
        TaxReferenceForm taxrefData = taxData.linkCommonFields();
        // Spouse pages use the spouse's name and the others the taxpayer's, matching the header
        // fields the group sets.
        return isSpouse() ? taxrefData.getPersonEG().getFullName() : taxrefData.getPersonST().getFullName();
    }

    public boolean isSpouse()
    {
        // Positions 4–7 are spouse pages; positions below 4 and any above 7 count as taxpayer
        // pages.
        return getIndex() >= 4 && getIndex() <= 7;
    }

    @SuppressWarnings("unused")
    @Override
    public List<Binding> buildBindings(DataSession session,
            BindingFactory bindingFactory, DataContext dataContext)
    {
        // The mapper is an anonymous subclass whose instance initializer registers the bindings.
        // They therefore exist before createBindings runs.
        SelfEmployedMapper selfEmployedMapper = new SelfEmployedMapper(this,
                session, bindingFactory)
        {
            {
                setDefaultSpec(FieldBindingSpec.DEFAULT);

                // The activity values come from the session's named list "activityTypesNE",
                // matched to the four cells by the converter.
                List domain = session.getDomainModel().findNamedList("activityTypesNE").getValues();

                BooleanCell[] activityCells =
                {
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.ACTIVITY_TYPE_1),
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.ACTIVITY_TYPE_2),
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.ACTIVITY_TYPE_3),
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.ACTIVITY_TYPE_4)
                };

                // One converter is shared by all four activity cells, and each cell gets a one-way
                // binding through it.
                ChoiceConverter oneWaySelfEmployedActivityEnum =
                        new ChoiceConverter(activityCells, domain.toArray(new String[0]));

                for (BooleanCell cell : activityCells)
                {
                    addBinding(cell.getFieldKey(), new FieldBindingSpec(BindingMode.OneWay,
                            oneWaySelfEmployedActivityEnum, cell));
                }

                BooleanCell[] booleanCellArray =
                {
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.EXCLUSIVE_OPTION_A),
                        Annexe6SelfEmployedPage.this.bindField(Annexe6Keys.EXCLUSIVE_OPTION_B)
                };

                // One converter is shared by both option cells, and each gets a one-way binding
                // through it.
                OptionPairConverter optionPair = new OptionPairConverter(
                        booleanCellArray[0], booleanCellArray[1]);

                BooleanCell left = booleanCellArray[0];
                BooleanCell right = booleanCellArray[1];

                addBinding(left.getFieldKey(), new FieldBindingSpec(BindingMode.OneWay,
                        optionPair, left));
                addBinding(right.getFieldKey(), new FieldBindingSpec(BindingMode.OneWay,
                        optionPair, right));
            }
        };

        // Spouse pages map under p2, taxpayer pages under p1.
        String prefix = this.isSpouse() ? "/selfemployed/p2/" : "/selfemployed/p1/";

        String templateFolder;
        // The position within each person's block picks the folder: 0 mainNE, 1 mainNotNE, 2
        // sideline, 3 partnership. Example: page 5 gives 5 % 4 = 1, so the folder is
        // "/selfemployed/p2/mainNotNE/". A negative index leaves a negative remainder and lands on
        // the empty default.
        switch (this.getIndex() % 4)
        {
            case 0:
                templateFolder = "mainNE/";
            break;

            case 1:
                templateFolder = "mainNotNE/";
            break;

            case 2:
                templateFolder = "sideline/";
            break;

            case 3:
                templateFolder = "partnership/";
            break;

            default:
                templateFolder = "";

        }
        templateFolder = prefix + templateFolder;

        Map<String, String> patternMap = new HashMap<String, String>();
        // The map pairs the pattern key with this page's folder and is handed to createBindings
        // with the data context.
        patternMap.put("^/selfemployed/pX/typeX/", templateFolder);
        return selfEmployedMapper.createBindings(dataContext,
                patternMap);

    }
}
