/*
 * Collects a two-person annex form, with taxpayer "ST" keys and spouse "EG" keys, covering travel,
 * meal, canteen and away-from-home rent data on page one and life insurance and debts on page two,
 * and wires it into the surrounding binding framework. initDefaults creates calculators that share
 * this page's DoubleValue and BooleanCell fields. findExportedValue then hands six of those fields
 * to form formulas under the "BA." prefix. buildValidationRules registers per-row and single-field
 * rules, many of them in mirrored pairs, so that either half of a filled pair demands the other.
 * Two importLastYear overloads load prior-year data, one from a value module and one from a "BAL"
 * form, each applying a page-one batch numbered 1 and a page-two batch numbered 2.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import unnamed.BindingPage;
import unnamed.AbstractTaxCalcModule;
import unnamed.AppContext;
import unnamed.BaseField;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.FieldBindingSpec;
import unnamed.BooleanCell;
import unnamed.ColumnConverter;
import unnamed.ComputedValue;
import unnamed.Configurable;
import unnamed.ContributionLimits;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DateUtils;
import unnamed.DateCell;
import unnamed.DateValueTarget;
import unnamed.DoubleValue;
import unnamed.Configurator;
import unnamed.RequiredField;
import unnamed.ImportableFromVB;
import unnamed.FieldKey;
import unnamed.FilledCondition;
import unnamed.FormSheetPage;
import unnamed.FormulaSpec;
import unnamed.FormSheet;
import unnamed.ErrorMessage;
import unnamed.ImportSettings;
import unnamed.RangeCheck;
import unnamed.LinkBuilder;
import unnamed.ErrorMessage;
import unnamed.MinYearCheck;
import unnamed.ReportBuilder;
import unnamed.RangeCheck;
import unnamed.RowCheck;
import unnamed.RowRuleFactory;
import unnamed.RowValidator;
import unnamed.Rule;
import unnamed.TableImporter;
import unnamed.TableModel;
import unnamed.CheckBinding;
import unnamed.TaxDocument;
import unnamed.ValidationRule;
import unnamed.ValueImporter;
import unnamed.ValueModule;

/**
 * The framework calls the overridden hooks below; the value fields are created along with the
 * instance, so they already exist when initDefaults hands them to the calculators.
 */
public class Annexe020Page extends BindingPage implements Bindable, Configurable, ImportableFromVB {
    private static final Logger logger = Logger.getLogger(Annexe020Page.class.getName());

    /**
     * Keyed by the string given to its constructor; findExportedValue matches that key after the
     * "BA." prefix, so renaming the key string changes which formula reference resolves to this
     * field.
     */
    DoubleValue schichtArbeitStPre = new DoubleValue("SchichtArbeit_ST_pre");

    /**
     * Hold the taxpayer's meal and canteen deductions: each is passed as the last argument of a
     * MealCostCalculator in initDefaults and returned by findExportedValue.
     */
    DoubleValue foodExpSt1Calc = new DoubleValue("FoodExp_ST_1_Calc");
    DoubleValue foodExpSt2Calc = new DoubleValue("FoodExp_ST_2_Calc");

    /**
     * Passed to the taxpayer MealCostCalculator instances, the first with the meals table and the
     * second with the canteen table.
     */
    BooleanCell hasTwoMealsSt1 = new BooleanCell("Has_2_meals_ST_1");
    BooleanCell hasTwoMealsSt2 = new BooleanCell("Has_2_meals_ST_2");

    /**
     * Entries 1 and 2 become, through a ComputedValue, the values of the max-deduction columns of
     * the taxpayer meals and canteen tables in initDefaults.
     */
    DoubleValue maxVerpflAbzugSt0 = new DoubleValue("MaxVerpflAbzug_ST_0");
    DoubleValue maxVerpflAbzugSt1 = new DoubleValue("MaxVerpflAbzug_ST_1");
    DoubleValue maxVerpflAbzugSt2 = new DoubleValue("MaxVerpflAbzug_ST_2");

    /**
     * Spouse counterpart of schichtArbeitStPre, exported under "BA.SchichtArbeit_EG_pre".
     */
    DoubleValue schichtArbeitEgPre = new DoubleValue("SchichtArbeit_EG_pre");

    /**
     * Spouse counterparts of the taxpayer food deductions, handed to the spouse MealCostCalculator
     * instances and exported in the same way.
     */
    DoubleValue foodExpEg1Calc = new DoubleValue("FoodExp_EG_1_Calc");
    DoubleValue foodExpEg2Calc = new DoubleValue("FoodExp_EG_2_Calc");

    BooleanCell hasTwoMealsEg1 = new BooleanCell("Has_2_meals_EG_1");
    BooleanCell hasTwoMealsEg2 = new BooleanCell("Has_2_meals_EG_2");

    /**
     * Entries 1 and 2 feed the spouse meals and canteen max-deduction columns, mirroring the
     * taxpayer fields above.
     */
    DoubleValue maxVerpflAbzugEg0 = new DoubleValue("MaxVerpflAbzug_EG_0");
    DoubleValue maxVerpflAbzugEg1 = new DoubleValue("MaxVerpflAbzug_EG_1");
    DoubleValue maxVerpflAbzugEg2 = new DoubleValue("MaxVerpflAbzug_EG_2");

    /**
     * The same object handed to the superclass constructor, kept with its TaxData type for the
     * linkCommonFields calls in bindReferences and createReportBuilder.
     */
    protected TaxData taxData;

    public Annexe020Page(TaxData data) {
        super(data, (byte) 4);
        this.taxData = data;
    }

    /**
     * Assigned only in initDefaults, one per person (true for the taxpayer, false for the spouse),
     * so both stay null until initDefaults has run.
     */
    MealLimitCalculator stHelper;
    MealLimitCalculator egHelper;

    /**
     * Also the prefix that findExportedValue puts in front of each deduction key, so changing it
     * changes the names that formulas must use.
     */
    @Override
    public String getNamespace() {
        return "BA";
    }

    /**
     * Beside its exported values, the formulas of the page's form read the deductions its
     * calculators compute, under the page's namespace: BA.FoodExp_ST_1_Calc (meals),
     * BA.FoodExp_ST_2_Calc (canteen), BA.SchichtArbeit_ST_pre (shift work) and the spouse's.
     */
    @Override
    public BaseField findExportedValue(String taxKey, String namespace, int formIndex, FormulaSpec cause) {
        // Matching is by exact string: the key must equal the namespace, a dot and the field key.
        // For example "BA.FoodExp_EG_2_Calc" returns foodExpEg2Calc. The namespace, formIndex and
        // cause arguments play no part in this match and only reach the superclass.
        for (DoubleValue deduction : new DoubleValue[] { foodExpSt1Calc, foodExpSt2Calc, schichtArbeitStPre,
                foodExpEg1Calc, foodExpEg2Calc, schichtArbeitEgPre }) {
            if (taxKey.equals(getNamespace() + "." + deduction.getKey())) {
                return deduction;
            }
        }
        // Any key not among the six, including one that differs in case or prefix, is resolved by
        // the superclass with the original arguments.
        return super.findExportedValue(taxKey, namespace, formIndex, cause);
    }

    /**
     * resetAll is not read; true and false alike only set the default state on PAGE_DEFAULTS.
     */
    public void resetDefaults(boolean resetAll) {
        bindField(TaxKeys.PAGE_DEFAULTS).setDefaultState(true);
    }

    /**
     * Marks the totals and both max-deduction columns as read-only for each person. The
     * max-deduction columns are the ones initDefaults fills with a ComputedValue, so their values
     * are not entered by hand.
     */
    private void initFlags() {
        bindField(TaxKeys.ST_TRAVEL_DEDUCTION).setReadOnly(true);
        bindField(TaxKeys.ST_EXPENSES_SUBTOTAL).setReadOnly(true);
        bindField(TaxKeys.ST_EXPENSES_TOTAL).setReadOnly(true);
        bindField(TaxKeys.ST_RENT_TOTAL).setReadOnly(true);

        bindField(TaxKeys.ST_MEALS_TABLE).setColumnReadOnly(TaxKeys.ST_MEAL_MAX_DEDUCTION, true);
        bindField(TaxKeys.ST_CANTEEN_TABLE).setColumnReadOnly(TaxKeys.ST_CANTEEN_MAX_DEDUCTION, true);

        bindField(TaxKeys.EG_TRAVEL_DEDUCTION).setReadOnly(true);
        bindField(TaxKeys.EG_EXPENSES_SUBTOTAL).setReadOnly(true);

        bindField(TaxKeys.EG_EXPENSES_TOTAL).setReadOnly(true);
        bindField(TaxKeys.EG_RENT_TOTAL).setReadOnly(true);
        bindField(TaxKeys.EG_MEALS_TABLE).setColumnReadOnly(TaxKeys.EG_MEAL_MAX_DEDUCTION, true);
        bindField(TaxKeys.EG_CANTEEN_TABLE).setColumnReadOnly(TaxKeys.EG_CANTEEN_MAX_DEDUCTION, true);
    }

    /**
     * Runs initFlags first, then builds the taxpayer block and repeats it for the spouse with EG
     * keys and false flags. Each block runs the same sequence: travel calculator and total
     * updater, the two max-deduction columns with their reference codes, MealLimitCalculator,
     * ShiftWorkCalculator, then one MealCostCalculator per table.
     */
    @Override
    public void initDefaults() {
        initFlags();

        // The travel calculator is given the vehicle and km-per-day columns as inputs, the travel
        // days as its days column and the cost column as its result column. The updater receives
        // both this calculator and the total field.
        TravelCostCalculator stTransportHelper = new TravelCostCalculator(this, bindField(TaxKeys.ST_TRAVEL_TABLE));
        stTransportHelper.addInputColumn(TaxKeys.ST_VEHICLE);
        stTransportHelper.addInputColumn(TaxKeys.ST_KM_PER_DAY);
        stTransportHelper.setDaysColumn(TaxKeys.ST_TRAVEL_DAYS);
        stTransportHelper.setResultColumn(TaxKeys.ST_TRAVEL_COST);
        new TravelTotalUpdater(this, stTransportHelper, bindField(TaxKeys.ST_TRAVEL_TOTAL));

        // The max-deduction column takes its value from maxVerpflAbzugSt1 through a ComputedValue
        // with formulas switched on, and the column reference gets a fixed code string. The
        // canteen table below does the same with maxVerpflAbzugSt2 and its own code.
        TableModel table = bindField(TaxKeys.ST_MEALS_TABLE);
        table.setColumnValue(TaxKeys.ST_MEAL_MAX_DEDUCTION, new ComputedValue(null, maxVerpflAbzugSt1, null, true));
        table.setFormulaActive(true);
        table.getReferences().forColumn(table.getColumn(TaxKeys.ST_MEAL_MAX_DEDUCTION)).setCode("1/0029/1/R");

        TableModel table2 = bindField(TaxKeys.ST_CANTEEN_TABLE);
        table2.setColumnValue(TaxKeys.ST_CANTEEN_MAX_DEDUCTION, new ComputedValue(null, maxVerpflAbzugSt2, null, true));
        table2.setFormulaActive(true);
        table2.getReferences().forColumn(table2.getColumn(TaxKeys.ST_CANTEEN_MAX_DEDUCTION)).setCode("1/0031/1/R");

        // The taxpayer MealLimitCalculator is kept in stHelper, while the ShiftWorkCalculator is
        // created without keeping a reference, so the page holds no handle on it afterwards.
        stHelper = new MealLimitCalculator(this, true);
        new ShiftWorkCalculator(this, true);

        // Arguments per table are the table, its days, flat-rate and max-deduction columns, a flag
        // that is true for the meals table and false for canteen, the two-meals cell, and the
        // value that findExportedValue exposes. The max-deduction column passed here already holds
        // its ComputedValue from the lines above.
        new MealCostCalculator(this, bindField(TaxKeys.ST_MEALS_TABLE), TaxKeys.ST_MEAL_DAYS, TaxKeys.ST_MEAL_FLAT_RATE, TaxKeys.ST_MEAL_MAX_DEDUCTION, true, hasTwoMealsSt1, foodExpSt1Calc);
        new MealCostCalculator(this, bindField(TaxKeys.ST_CANTEEN_TABLE), TaxKeys.ST_CANTEEN_DAYS, TaxKeys.ST_CANTEEN_FLAT_RATE, TaxKeys.ST_CANTEEN_MAX_DEDUCTION, false, hasTwoMealsSt2, foodExpSt2Calc);

        // Spouse copy of the taxpayer travel setup, with EG columns and a separate total field.
        TravelCostCalculator egTransportHelper = new TravelCostCalculator(this, bindField(TaxKeys.EG_TRAVEL_TABLE));
        egTransportHelper.addInputColumn(TaxKeys.EG_VEHICLE);
        egTransportHelper.addInputColumn(TaxKeys.EG_KM_PER_DAY);
        egTransportHelper.setDaysColumn(TaxKeys.EG_TRAVEL_DAYS);
        egTransportHelper.setResultColumn(TaxKeys.EG_TRAVEL_COST);
        new TravelTotalUpdater(this, egTransportHelper, bindField(TaxKeys.EG_TRAVEL_TOTAL));

        // Same max-deduction wiring as for the taxpayer tables, using maxVerpflAbzugEg1 and
        // maxVerpflAbzugEg2 with their own reference codes.
        TableModel table3 = bindField(TaxKeys.EG_MEALS_TABLE);
        table3.setColumnValue(TaxKeys.EG_MEAL_MAX_DEDUCTION, new ComputedValue(null, maxVerpflAbzugEg1, null, true));
        table3.setFormulaActive(true);
        table3.getReferences().forColumn(table3.getColumn(TaxKeys.EG_MEAL_MAX_DEDUCTION)).setCode("1/0059/1/R");

        TableModel table4 = bindField(TaxKeys.EG_CANTEEN_TABLE);
        table4.setColumnValue(TaxKeys.EG_CANTEEN_MAX_DEDUCTION, new ComputedValue(null, maxVerpflAbzugEg2, null, true));
        table4.setFormulaActive(true);
        table4.getReferences().forColumn(table4.getColumn(TaxKeys.EG_CANTEEN_MAX_DEDUCTION)).setCode("1/0061/1/R");

        // false selects the spouse variant in both constructors, matching the true used for the
        // taxpayer above; the result is kept in egHelper.
        egHelper = new MealLimitCalculator(this, false);
        new ShiftWorkCalculator(this, false);

        // Spouse meal and canteen calculators, each with its own two-meals cell and exported
        // deduction value.
        new MealCostCalculator(this, bindField(TaxKeys.EG_MEALS_TABLE), TaxKeys.EG_MEAL_DAYS, TaxKeys.EG_MEAL_FLAT_RATE, TaxKeys.EG_MEAL_MAX_DEDUCTION, true, hasTwoMealsEg1, foodExpEg1Calc);
        new MealCostCalculator(this, bindField(TaxKeys.EG_CANTEEN_TABLE), TaxKeys.EG_CANTEEN_DAYS, TaxKeys.EG_CANTEEN_FLAT_RATE, TaxKeys.EG_CANTEEN_MAX_DEDUCTION, false, hasTwoMealsEg2, foodExpEg2Calc);

        // The debt category column is shown only while the application runs in extended mode; the
        // mode is read once here, when defaults are set.
        bindField(TaxKeys.DEBTS_TABLE).setColumnVisible(TaxKeys.DEBT_CATEGORY, AppContext.getInstance().isExtendedMode());
    }

    /**
     * Single-field rules go through addRule. Table rules come from a RowRuleFactory that
     * forEachRow calls with each row index, and the factory attaches that row to the rule and to
     * its message.
     */
    @Override
    public void buildValidationRules() {
        // The owner must be an AbstractTaxCalcModule, or the cast throws ClassCastException; the
        // binding returned by refreshSecondary supplies both the limits and the label parameters.
        CheckBinding massp = ((AbstractTaxCalcModule) getOwner()).refreshSecondary();
        // Built from that binding and the owner's print status; its taxpayer and spouse maxima
        // serve both as upper bounds and as message arguments.
        ContributionLimits contributionLimits = new ContributionLimits(massp, getOwner().getPrintStatus());

        ContributionLabel stLimitLabel = new ContributionLabel(this, massp.getParameters());
        // {0} is filled from the taxpayer maximum and {1} from the label value, so the label leads
        // the text and the maximum follows the colon.
        ErrorMessage stContributionMessage = new ErrorMessage(
                "{1} cotisation indiquée est supérieure à la cotisation maximale légalement admise: {0}. (Le contribuable)",
                new BaseField[]{contributionLimits.getTaxpayerMaximum(), stLimitLabel.getValue()});
        ValidationRule stContributionRule = new ValidationRule();
        // Both contribution rules are flagged as warnings; every other rule in this method leaves
        // that flag unset.
        stContributionRule.setWarning(true);
        stContributionRule.setMessage(stContributionMessage);
        // The lower bound is null, so only the upper limit from ContributionLimits applies to the
        // taxpayer contribution.
        stContributionRule.addCheck(new RangeCheck(bindField(TaxKeys.ST_CONTRIBUTION), null, contributionLimits.getTaxpayerMaximum()));
        addRule(stContributionRule);

        // A second label built from the same parameters gives the spouse message its own {1}
        // value; the rule then checks EG_CONTRIBUTION against the spouse maximum.
        ContributionLabel egLimitLabel = new ContributionLabel(this, massp.getParameters());
        ErrorMessage egContributionMessage = new ErrorMessage(
                "{1} cotisation indiquée est supérieure à la cotisation maximale légalement admise: {0}. (Le conjoint)",
                new BaseField[]{contributionLimits.getSpouseMaximum(), egLimitLabel.getValue()});
        ValidationRule egContributionRule = new ValidationRule();
        egContributionRule.setWarning(true);
        egContributionRule.setMessage(egContributionMessage);
        egContributionRule.addCheck(new RangeCheck(bindField(TaxKeys.EG_CONTRIBUTION), null, contributionLimits.getSpouseMaximum()));
        addRule(egContributionRule);

        // forEachRow calls createRule once per row index. Each call makes a fresh rule whose
        // condition and check point at cells of that row only.
        new RowValidator(this, bindField(TaxKeys.LIFE_INSURANCE_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                // A filled company cell makes the tax-value cell of the same row required. The
                // next validator is the mirror image, so a row with only one of the two fails
                // exactly one rule.
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.LIFE_INSURANCE_TABLE).getCell(row, TaxKeys.INSURANCE_COMPANY)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.LIFE_INSURANCE_TABLE).getCell(row, TaxKeys.INSURANCE_TAX_VALUE), false, false));
                validationRule.setRow(row);

                // rowMessage turns the zero-based row into the number shown in {0}, so row 0 is
                // reported as "en ligne 1".
                validationRule.setMessage(rowMessage("Annexe 2, page 2, Assurance vie, en ligne {0}, Colonne 4 - \"Valeur fiscale\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.LIFE_INSURANCE_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.LIFE_INSURANCE_TABLE).getCell(row, TaxKeys.INSURANCE_TAX_VALUE)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.LIFE_INSURANCE_TABLE).getCell(row, TaxKeys.INSURANCE_COMPANY), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 2, Assurance vie, en ligne {0}, Colonne 1 - \"Société d''assurance\" non remplie", row));
                return validationRule;
            }
        });

        // Frais de repas

        new RowValidator(this, bindField(TaxKeys.ST_MEALS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Days and flat rate form a pair: filled days require a flat rate here, and a
                // filled flat rate requires days in the next rule. For example, a row with 20 days
                // and no flat rate fails this rule only.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_MEALS_TABLE).getCell(row, TaxKeys.ST_MEAL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_MEALS_TABLE).getCell(row, TaxKeys.ST_MEAL_FLAT_RATE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de repas,  en ligne {0}, Colonne 2 - \"Forfait\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_MEALS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // The message for the reverse case names both columns, because a flat rate without
                // days can mean either that the days are missing or that the flat rate was entered
                // by mistake.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_MEALS_TABLE).getCell(row, TaxKeys.ST_MEAL_FLAT_RATE)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_MEALS_TABLE).getCell(row, TaxKeys.ST_MEAL_DAYS), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de repas, en ligne {0}, Colonne 1 - \"Jours\" non remplie ou Colonne 2 - \"Forfait\" remplie à tort.", row));
                return validationRule;
            }
        });

        // Repas en cantine

        new RowValidator(this, bindField(TaxKeys.ST_CANTEEN_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Canteen rows follow the same two-way pairing of days and flat rate as the meals
                // rows.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_CANTEEN_TABLE).getCell(row, TaxKeys.ST_CANTEEN_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_CANTEEN_TABLE).getCell(row, TaxKeys.ST_CANTEEN_FLAT_RATE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Repas en cantine, en ligne {0}, Colonne 2 - \"Forfait\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_CANTEEN_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_CANTEEN_TABLE).getCell(row, TaxKeys.ST_CANTEEN_FLAT_RATE)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_CANTEEN_TABLE).getCell(row, TaxKeys.ST_CANTEEN_DAYS), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Repas en cantine, en ligne {0}, Colonne 1 - \"Jours\" non remplie ou Colonne 2 - \"Forfait\" remplie à tort.", row));
                return validationRule;
            }
        });

        // Conjoint - Frais de repas

        new RowValidator(this, bindField(TaxKeys.EG_MEALS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Spouse meals rows repeat the taxpayer pair of rules with EG columns and
                // "Conjoint" messages.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_MEALS_TABLE).getCell(row, TaxKeys.EG_MEAL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_MEALS_TABLE).getCell(row, TaxKeys.EG_MEAL_FLAT_RATE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de repas, en ligne {0}, Colonne 2 - \"Forfait\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_MEALS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_MEALS_TABLE).getCell(row, TaxKeys.EG_MEAL_FLAT_RATE)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_MEALS_TABLE).getCell(row, TaxKeys.EG_MEAL_DAYS), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de repas, en ligne {0}, Colonne 1 - \"Jours\" non remplie ou Colonne 2 - \"Forfait\" remplie à tort.", row));
                return validationRule;
            }
        });

        // Conjoint - Repas en cantine

        new RowValidator(this, bindField(TaxKeys.EG_CANTEEN_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Spouse canteen rows use the same pairing again.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_CANTEEN_TABLE).getCell(row, TaxKeys.EG_CANTEEN_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_CANTEEN_TABLE).getCell(row, TaxKeys.EG_CANTEEN_FLAT_RATE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Repas en cantine, en ligne {0}, Colonne 2 - \"Forfait\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_CANTEEN_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_CANTEEN_TABLE).getCell(row, TaxKeys.EG_CANTEEN_FLAT_RATE)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_CANTEEN_TABLE).getCell(row, TaxKeys.EG_CANTEEN_DAYS), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Repas en cantine, en ligne {0}, Colonne 1 - \"Jours\" non remplie ou Colonne 2 - \"Forfait\" remplie à tort.", row));
                return validationRule;
            }
        });

        // Conjoint - Frais de déplacement

        new RowValidator(this, bindField(TaxKeys.EG_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Travel rows have five cells. Each of the five rules below conditions on the
                // other four cells and checks the remaining one, so each message names exactly the
                // column being checked.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_DOMICILE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_WORKPLACE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_KM_PER_DAY),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_VEHICLE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de déplacement, en ligne {0}, Colonne 1 -  \"Liste déroulante auto/moto\" non sélectionnée", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_VEHICLE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_WORKPLACE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_KM_PER_DAY),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_DOMICILE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de déplacement, en ligne {0}, Colonne 2 - \"Lieu de domicile\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_VEHICLE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_DOMICILE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_KM_PER_DAY),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_WORKPLACE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de déplacement, en ligne {0}, Colonne 3 - \"Lieu de travail\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_VEHICLE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_DOMICILE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_WORKPLACE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_TRAVEL_DAYS)));
                // Km per day uses a RangeCheck between 1.0 and 10000.0 rather than RequiredField,
                // so an entered 0 falls outside the bounds as well.
                validationRule.addCheck(
                        new RangeCheck(bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_KM_PER_DAY), 1.0, 10000.0));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de déplacement, en ligne {0}, Colonne 4 - \"Km/jour\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.EG_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_VEHICLE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_DOMICILE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_WORKPLACE),
                        bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_KM_PER_DAY)));
                // Travel days get the same 1.0 to 10000.0 range as km per day.
                validationRule.addCheck(
                        new RangeCheck(bindField(TaxKeys.EG_TRAVEL_TABLE).getCell(row, TaxKeys.EG_TRAVEL_DAYS), 1.0, 10000.0));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Conjoint, Frais de déplacement, en ligne {0}, Colonne 5 - \"Nb jours\" non remplie", row));
                return validationRule;
            }
        });

        // Séjours hors du domicile

        ValidationRule stSejourMonthlyRentRule = new ValidationRule("Annexe 2, page 1, Contribuable, Séjours hors du domicile - \"Mois\" non remplie");
        // Away-from-home rent is a single pair of fields rather than a table, so these rules carry
        // their message in the constructor and are added without a row. This first rule requires
        // the months when the monthly rent is filled.
        stSejourMonthlyRentRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_MONTHLY_RENT)));
        stSejourMonthlyRentRule.addCheck(new RequiredField(bindField(TaxKeys.ST_RENT_MONTHS), false, false));
        addRule(stSejourMonthlyRentRule);

        ValidationRule stSejourNumMonthsRule = new ValidationRule("Annexe 2, page 1, Contribuable, Séjours hors du domicile - \"Loyer mensuel en CHF\" non remplie");
        // Reverse direction: filled months require the monthly rent.
        stSejourNumMonthsRule.addCondition(new FilledCondition(bindField(TaxKeys.ST_RENT_MONTHS)));
        stSejourNumMonthsRule.addCheck(new RequiredField(bindField(TaxKeys.ST_MONTHLY_RENT), false, false));
        addRule(stSejourNumMonthsRule);

        ValidationRule egSejourMonthlyRentRule = new ValidationRule("Annexe 2, page 1, Conjoint, Séjours hors du domicile - \"Mois\" non remplie");
        // Spouse copy of the two rent rules, using the EG fields.
        egSejourMonthlyRentRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_MONTHLY_RENT)));
        egSejourMonthlyRentRule.addCheck(new RequiredField(bindField(TaxKeys.EG_RENT_MONTHS), false, false));
        addRule(egSejourMonthlyRentRule);

        ValidationRule egSejourNumMonthsRule = new ValidationRule("Annexe 2, page 1, Conjoint, Séjours hors du domicile - \"Loyer mensuel en CHF\" non remplie");
        egSejourNumMonthsRule.addCondition(new FilledCondition(bindField(TaxKeys.EG_RENT_MONTHS)));
        egSejourNumMonthsRule.addCheck(new RequiredField(bindField(TaxKeys.EG_MONTHLY_RENT), false, false));
        addRule(egSejourNumMonthsRule);

        // Dettes

        new RowValidator(this, bindField(TaxKeys.DEBTS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                // Debts have three checked columns; each rule requires one of them when the other
                // two meet the condition. The category column is not part of any rule.
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_INTEREST),
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_AMOUNT)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.CREDITOR), false, false));

                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 2, Etat des dettes, en ligne {0}, Colonne 1 - \"Créancier\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.DEBTS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.CREDITOR),
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_AMOUNT)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_INTEREST), false, false));

                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 2, Etat des dettes, en ligne {0}, Colonne 2 - \"Intérêts\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.DEBTS_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.CREDITOR),
                        bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_INTEREST)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.DEBTS_TABLE).getCell(row, TaxKeys.DEBT_AMOUNT), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 2, Etat des dettes, en ligne {0}, Colonne 3  - \"Dette\" non remplie", row));
                return validationRule;
            }
        });


        // Contribuable - Frais de déplacement

        new RowValidator(this, bindField(TaxKeys.ST_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            // Taxpayer travel rows get the same five rules as the spouse rows above, with ST
            // columns. Km per day and days again use the 1.0 to 10000.0 range.
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_DOMICILE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_WORKPLACE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_KM_PER_DAY),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_VEHICLE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de déplacement, en ligne {0}, Colonne 1 - \"Liste déroulante auto/moto\" non sélectionnée", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_VEHICLE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_WORKPLACE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_KM_PER_DAY),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_DOMICILE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de déplacement, en ligne {0}, Colonne 2 - \"Lieu de domicile\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_VEHICLE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_DOMICILE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_KM_PER_DAY),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_TRAVEL_DAYS)));
                validationRule.addCheck(new RequiredField(bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_WORKPLACE), false, false));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de déplacement, en ligne {0}, Colonne 3 - \"Lieu de travail\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_VEHICLE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_WORKPLACE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_DOMICILE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_TRAVEL_DAYS)));
                validationRule.addCheck(
                        new RangeCheck(bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_KM_PER_DAY), 1.0, 10000.0));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de déplacement, en ligne {0}, Colonne 4 - \"Km/jour\" non remplie", row));
                return validationRule;
            }
        });

        new RowValidator(this, bindField(TaxKeys.ST_TRAVEL_TABLE)).forEachRow(new RowRuleFactory() {
            @Override
            public Rule createRule(int row) {
                ValidationRule validationRule = new ValidationRule();
                validationRule.addCondition(new FilledCondition(
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_VEHICLE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_WORKPLACE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_DOMICILE),
                        bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_KM_PER_DAY)));
                validationRule.addCheck(
                        new RangeCheck(bindField(TaxKeys.ST_TRAVEL_TABLE).getCell(row, TaxKeys.ST_TRAVEL_DAYS), 1.0, 10000.0));
                validationRule.setRow(row);

                validationRule.setMessage(rowMessage("Annexe 2, page 1, Contribuable, Frais de déplacement, en ligne {0}, Colonne 5 - \"Nb jours\" non remplie", row));
                return validationRule;
            }
        });
    }

    @Override
    public void bindReferences() {
        // linkCommonFields is called here and again in createReportBuilder; each header field of
        // this page is bound to the matching common field.
        TaxReferenceForm freeBlocks = taxData.linkCommonFields();

        freeBlocks.bind(freeBlocks.getTaxpayerName(), bindField(TaxKeys.HEADER_TAXPAYER_NAME));
        freeBlocks.bind(freeBlocks.getSpouseName(), bindField(TaxKeys.HEADER_SPOUSE_NAME));
        freeBlocks.bind(freeBlocks.getTaxNumber(), bindField(TaxKeys.HEADER_TAX_NUMBER));

        // Of the address, only the part returned by getOrt is bound, to the locality header.
        freeBlocks.bind(freeBlocks.getAddress().getOrt(), bindField(TaxKeys.HEADER_LOCALITY));
    }

    @Override
    public ReportBuilder createReportBuilder() {
        // Builds a new controller on every call, passing the page twice along with the common
        // fields.
        return new Annexe020Controller(this, this, taxData.linkCommonFields());
    }

    @Override
    public void setupDialog(Configurator editables) {
        // Registers six keys with the configurator in this order: the page-one section, the life
        // insurance table, and four page-two sections.
        editables.register(TaxKeys.PAGE_ONE_SECTION);
        editables.register(TaxKeys.LIFE_INSURANCE_TABLE);
        editables.register(TaxKeys.PAGE_TWO_SECTION);
        editables.register(TaxKeys.PAGE_TWO_OTHER_SECTION);
        editables.register(TaxKeys.PAGE_TWO_EXTRA_SECTION);

        editables.register(TaxKeys.PAGE_TWO_MAPPED_SECTION);
    }

    @Override
    public void importLastYear(ValueModule taxPart, ImportSettings selector) {
        // One importer serves two batches. Each batch is reset, has its columns and table links
        // queued, and is passed to applyImport: number 1 for page-one data, number 2 for life
        // insurance and debts.
        ValueImporter importer = getLinkedImporter(taxPart);
        importer.reset();

        importer.importColumn(TaxKeys.BAL_N004);
        importer.importColumn(TaxKeys.BAL_N005);
        importer.importColumn(TaxKeys.BAL_N003);
        // Gated by the application-wide extended mode, while the debt amount further down depends
        // on the import settings' own extended option; the two switches are independent.
        if(AppContext.getInstance().isExtendedMode()) {
            importer.importColumn(TaxKeys.EXTENDED_MODE_FIELD);
        }

        // Travel tables link five columns and use buildWithOption(true), while the meal and
        // canteen tables below use plain build(). The cost column set as result column in
        // initDefaults is not among the linked columns.
        LinkBuilder s1 = new LinkBuilder(importer, TaxKeys.ST_TRAVEL_TABLE);
        s1.addColumn(TaxKeys.ST_VEHICLE);
        s1.addColumn(TaxKeys.ST_DOMICILE);
        s1.addColumn(TaxKeys.ST_WORKPLACE);
        s1.addColumn(TaxKeys.ST_KM_PER_DAY);
        s1.addColumn(TaxKeys.ST_TRAVEL_DAYS);
        s1.buildWithOption(true);

        importer.importColumn(TaxKeys.BAL_A009);

        importer.importColumn(TaxKeys.BAL_N016);
        importer.importColumn(TaxKeys.BAL_N023);

        // Only days and flat rate are linked for meals and canteen; the max-deduction column gets
        // its value from a ComputedValue, not from this import.
        LinkBuilder s3d1 = new LinkBuilder(importer, TaxKeys.ST_MEALS_TABLE);
        s3d1.addColumn(TaxKeys.ST_MEAL_DAYS);
        s3d1.addColumn(TaxKeys.ST_MEAL_FLAT_RATE);
        s3d1.build();

        LinkBuilder s3d2 = new LinkBuilder(importer, TaxKeys.ST_CANTEEN_TABLE);
        s3d2.addColumn(TaxKeys.ST_CANTEEN_DAYS);
        s3d2.addColumn(TaxKeys.ST_CANTEEN_FLAT_RATE);
        s3d2.build();

        importer.importColumn(TaxKeys.ST_MONTHLY_RENT);
        importer.importColumn(TaxKeys.ST_RENT_MONTHS);
        importer.importColumn(TaxKeys.BAL_N029);
        importer.importColumn(TaxKeys.BAL_N030);
        importer.importColumn(TaxKeys.BAL_N028);

        LinkBuilder s3e = new LinkBuilder(importer, TaxKeys.EG_TRAVEL_TABLE);
        s3e.addColumn(TaxKeys.EG_VEHICLE);
        s3e.addColumn(TaxKeys.EG_DOMICILE);
        s3e.addColumn(TaxKeys.EG_WORKPLACE);
        s3e.addColumn(TaxKeys.EG_KM_PER_DAY);
        s3e.addColumn(TaxKeys.EG_TRAVEL_DAYS);
        s3e.buildWithOption(true);

        importer.importColumn(TaxKeys.BAL_A019);

        importer.importColumn(TaxKeys.BAL_N041);
        importer.importColumn(TaxKeys.BAL_N048);

        LinkBuilder s4g = new LinkBuilder(importer, TaxKeys.EG_MEALS_TABLE);
        s4g.addColumn(TaxKeys.EG_MEAL_DAYS);
        s4g.addColumn(TaxKeys.EG_MEAL_FLAT_RATE);
        s4g.build();

        LinkBuilder s4h = new LinkBuilder(importer, TaxKeys.EG_CANTEEN_TABLE);
        s4h.addColumn(TaxKeys.EG_CANTEEN_DAYS);
        s4h.addColumn(TaxKeys.EG_CANTEEN_FLAT_RATE);
        s4h.build();

        importer.importColumn(TaxKeys.EG_MONTHLY_RENT);
        importer.importColumn(TaxKeys.EG_RENT_MONTHS);

        // The first batch is applied under number 1, and reset is called again before the page-two
        // links are queued, as at the start.
        applyImport(importer, 1);

        importer.reset();

        LinkBuilder s5 = new LinkBuilder(importer, TaxKeys.LIFE_INSURANCE_TABLE);
        s5.addColumn(TaxKeys.INSURANCE_COMPANY);
        s5.addColumn(TaxKeys.INSURANCE_POLICY);
        s5.addColumn(TaxKeys.INSURANCE_DATE);
        s5.build();

        // Drop life insurance rows dated before 2015
        TableModel table5 = bindField(TaxKeys.LIFE_INSURANCE_TABLE);
        // Walks rows from last to first, so removing a row never shifts a row still to be visited.
        // With four rows dated 2010, 2016, 2012 and 2020, row 2 is removed and then row 0, leaving
        // the 2016 and 2020 rows. This runs before the second applyImport.
        for (int row = table5.getRowCount() - 1; row >= 0; --row) {
            DateCell val = table5.getCell(row, TaxKeys.INSURANCE_DATE);
            // Rows with no date cell or an empty date are kept, so undated rows are never dropped
            // here.
            if (val == null || val.isEmpty()) {
                continue;
            }
            int yr = DateUtils.getYear(val);
            // Only strictly earlier years are removed: a 2015 date stays and a 2014 date goes. The
            // other overload passes the same year to MinYearCheck.
            if (yr < 2015) {
                table5.removeRow(row);
            }
        }

        LinkBuilder s6 = new LinkBuilder(importer, TaxKeys.DEBTS_TABLE);
        s6.addColumn(TaxKeys.DEBT_CATEGORY);
        s6.addColumn(TaxKeys.CREDITOR);
        // The debt amount is linked only when the import settings have the extended option;
        // category and creditor are linked in every case.
        if(selector.getOptions().isExtended()) {
            s6.addColumn(TaxKeys.DEBT_AMOUNT);
        }
        s6.build();

        applyImport(importer, 2);
    }

    @Override
    public void importLastYear(TaxDocument taxForm, ImportSettings selector) {
        // Without a "BAL" form nothing is imported. Each of its two pages is handled only if
        // present, so a missing first page still lets the second page import.
        FormSheet form = taxForm.getForm("BAL");
        if (form == null) {
            return;
        }
        // The same TableImporter serves both pages; reset is called at the start of each page
        // block before anything is queued.
        TableImporter importer = getCellRefresher();
        FormSheetPage formPage = form.getPage(0);
        if (formPage != null) {
            importer.reset();
            importer.setValueFromRow(bindField(TaxKeys.BAL_N004), formPage.getField("N004"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N005), formPage.getField("N005"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N003), formPage.getField("N003"));

            // Taxpayer travel rows come from field "A021", with the int array {5} passed through
            // unchanged; the spouse rows further down come from "A024".
            importer.importRows(bindField(TaxKeys.ST_TRAVEL_TABLE), formPage.getField("A021"), new int[]{5});
            importer.setValueFromRow(bindField(TaxKeys.BAL_A009), formPage.getField("A009"));

            importer.setValueFromRow(bindField(TaxKeys.BAL_N016), formPage.getField("N016"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N023), formPage.getField("N023"));

            // The converter targets the flat-rate column and pairs the texts "15" and "30" with 2
            // and 3, position by position. It is passed to importRowsFiltered for the days and
            // flat-rate columns read from field "N024".
            ColumnConverter converter = new ColumnConverter(bindField(TaxKeys.ST_MEALS_TABLE), TaxKeys.ST_MEAL_FLAT_RATE,
                    new String[]{"15", "30"}, new int[]{2, 3});
            importer.importRowsFiltered(formPage.getField("N024"), bindField(TaxKeys.ST_MEALS_TABLE),
                    new FieldKey[]{TaxKeys.ST_MEAL_DAYS, TaxKeys.ST_MEAL_FLAT_RATE}, new int[]{1, 2}, 0, -1, null, null,
                    new ColumnConverter[]{converter});

            // Canteen rows get their own converter, pairing the texts "7.50" and "22.50" with the
            // same 2 and 3.
            converter = new ColumnConverter(bindField(TaxKeys.ST_CANTEEN_TABLE), TaxKeys.ST_CANTEEN_FLAT_RATE,
                    new String[]{"7.50", "22.50"}, new int[]{2, 3});
            importer.importRowsFiltered(formPage.getField("N025"), bindField(TaxKeys.ST_CANTEEN_TABLE),
                    new FieldKey[]{TaxKeys.ST_CANTEEN_DAYS, TaxKeys.ST_CANTEEN_FLAT_RATE}, new int[]{1, 2}, 0, -1, null, null,
                    new ColumnConverter[]{converter});

            importer.setValueFromRow(bindField(TaxKeys.ST_MONTHLY_RENT), formPage.getField("N026"));
            importer.setValueFromRow(bindField(TaxKeys.ST_RENT_MONTHS), formPage.getField("N027"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N029), formPage.getField("N029"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N030), formPage.getField("N030"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N028), formPage.getField("N028"));

            importer.importRows(bindField(TaxKeys.EG_TRAVEL_TABLE), formPage.getField("A024"), new int[]{5});
            importer.setValueFromRow(bindField(TaxKeys.BAL_A019), formPage.getField("A019"));

            importer.setValueFromRow(bindField(TaxKeys.BAL_N041), formPage.getField("N041"));
            importer.setValueFromRow(bindField(TaxKeys.BAL_N048), formPage.getField("N048"));

            // The converter variable is reassigned for each table, so every importRowsFiltered
            // call receives the converter built just before it.
            converter = new ColumnConverter(bindField(TaxKeys.EG_MEALS_TABLE), TaxKeys.EG_MEAL_FLAT_RATE,
                    new String[]{"15", "30"}, new int[]{2, 3});
            importer.importRowsFiltered(formPage.getField("N049"), bindField(TaxKeys.EG_MEALS_TABLE),
                    new FieldKey[]{TaxKeys.EG_MEAL_DAYS, TaxKeys.EG_MEAL_FLAT_RATE}, new int[]{1, 2}, 0, -1, null, null,
                    new ColumnConverter[]{converter});

            converter = new ColumnConverter(bindField(TaxKeys.EG_CANTEEN_TABLE), TaxKeys.EG_CANTEEN_FLAT_RATE,
                    new String[]{"7.50", "22.50"}, new int[]{2, 3});
            importer.importRowsFiltered(formPage.getField("N050"), bindField(TaxKeys.EG_CANTEEN_TABLE),
                    new FieldKey[]{TaxKeys.EG_CANTEEN_DAYS, TaxKeys.EG_CANTEEN_FLAT_RATE}, new int[]{1, 2}, 0, -1, null, null,
                    new ColumnConverter[]{converter});

            importer.setValueFromRow(bindField(TaxKeys.EG_MONTHLY_RENT), formPage.getField("N051"));
            importer.setValueFromRow(bindField(TaxKeys.EG_RENT_MONTHS), formPage.getField("N052"));

            // Page-one values go out as batch 1, matching the numbering in the other overload.
            applyImport(importer, 1);
        }

        formPage = form.getPage(1);
        if (formPage != null) {
            importer.reset();

            // Filters life insurance rows by their date column with the year 2015, the same cutoff
            // the ValueModule overload applies in its removal loop.
            MinYearCheck rowCheck = new MinYearCheck(TaxKeys.INSURANCE_DATE, 2015);

            FieldKey keys[] = new FieldKey[]{
                    TaxKeys.INSURANCE_COMPANY, TaxKeys.INSURANCE_POLICY, TaxKeys.INSURANCE_DATE};
            int cols[] = new int[]{0, 1, 2};

            // Company, policy and date are read from columns 0, 1 and 2 of field "A000", with the
            // year check passed as the row check.
            importer.importRowsAt(formPage.getField("A000"), bindField(TaxKeys.LIFE_INSURANCE_TABLE),
                    keys, cols, 0, -1, new RowCheck[]{rowCheck});

            // With the extended option, creditor and amount are appended from columns 0 and 2 of
            // "A012"; otherwise only the creditor is appended, from column 0. This overload does
            // not fill the category column.
            if(selector.getOptions().isExtended()) {
                importer.appendRows(formPage.getField("A012"), bindField(TaxKeys.DEBTS_TABLE),
                        new FieldKey[]{TaxKeys.CREDITOR, TaxKeys.DEBT_AMOUNT}, new int[]{0, 2}, 0, -1);
            } else {
                importer.appendRows(formPage.getField("A012"), bindField(TaxKeys.DEBTS_TABLE),
                        new FieldKey[]{TaxKeys.CREDITOR}, new int[]{0}, 0, -1);
            }

            applyImport(importer, 2);
        }
    }

    @Override
    public boolean isPageEnabled(int pageIndex, int state) {
        // pageIndex is not read; the result depends only on state. State 0 returns true only when
        // the page-one section is empty, state 1 only when all four page-two parts are empty, and
        // any other state returns false.
        if (state == 0) {
            return bindField(TaxKeys.PAGE_ONE_SECTION).isEmpty();
        } else if (state == 1) {
            return
                    bindField(TaxKeys.LIFE_INSURANCE_TABLE).isEmpty() &&
                    bindField(TaxKeys.DEBTS_TABLE).isEmpty() &&
                    bindField(TaxKeys.PAGE_TWO_SECTION).isEmpty() &&
                    bindField(TaxKeys.PAGE_TWO_MAPPED_SECTION).isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Wraps the message with a single argument, the row plus one, so the zero-based index from
     * forEachRow shows as a one-based line; row 4 becomes "en ligne 5".
     */
    final ErrorMessage rowMessage(String msg, int row) {
        DateValueTarget rowIndex =
                new DateValueTarget("row", row + 1);
        return new ErrorMessage(msg,
                new BaseField[]{rowIndex});
    }

    @Override
    public String getDocumentName() {
        return "Annexe020";
    }

    public boolean isRepeatable() {
        return true;
    }

    @Override
    public List<Binding> buildBindings(DataSession session,
                                      BindingFactory factory, DataContext context) {
        // The anonymous CantonalDeductionMapper subclass sets its binding specs in an instance
        // initializer, which runs before bindAll is called on the new object, and overrides
        // createBindings to add one binding in extended mode.
        return new CantonalDeductionMapper(this, session, factory) {
            {
                // Every key gets the STANDARD spec unless overridden: the mapped page-two section
                // always gets SPECIAL, and INTEREST_SAVINGS gets SPECIAL only in extended mode.
                setDefaultSpec(FieldBindingSpec.STANDARD);
                setSpec(TaxKeys.PAGE_TWO_MAPPED_SECTION, FieldBindingSpec.SPECIAL);
                if (AppContext.getInstance().isExtendedMode()) {
                    setSpec(TaxKeys.INTEREST_SAVINGS, FieldBindingSpec.SPECIAL);
                }
            }

            @Override
            public List<Binding> createBindings(DataContext dataContext, Map<String, String> params) {
                // The superclass list is built first and the interest savings binding is appended,
                // so it comes last. Outside extended mode the list is returned as the superclass
                // built it.
                List<Binding> list = super.createBindings(dataContext, params);
                if (AppContext.getInstance().isExtendedMode()) {
                    // Both paths pass through replacePath with this call's params. The sub-context
                    // is rooted at the totals path, and the value is bound at its interestSavings
                    // entry.
                    DataContext totalsContext = subContext(dataContext, replacePath("/securities/totals/", params));
                    list.add(bindValue(TaxKeys.INTEREST_SAVINGS, totalsContext, replacePath("/securities/totals/interestSavings", params)));
                }
                return list;
            }
        }.bindAll(context);
    }
}
