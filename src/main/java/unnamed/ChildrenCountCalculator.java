/*
 * Supplies two kinds of numbers to tariff and deduction code: child and supported-person counts,
 * and single tax amounts for one set of parameters. Counts come from the PersoenlicheDaten
 * parameter, and an entered NumberParameter takes their place when present. Tax amounts come from
 * a new sub-calculator built on each call from the inherited data provider and locale. Each result
 * passes through checked, which copies its warnings into the caller's collection and throws
 * TaxCalculationException on failure. The class keeps no state of its own and caches nothing, so
 * repeated calls compute the same taxes again.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;

/**
 * The counts of children and supported persons that the tariffs and deductions depend on, and the
 * single taxes (cantonal, communal, church, federal ...) of a set of parameters that the
 * reductions and caps compare. A failed tax calculation is reported as a
 * {@link TaxCalculationException}; its warnings go into the given collection.
 */
public class ChildrenCountCalculator extends TaxCalculatorBase {
    public ChildrenCountCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * A missing parameter, or one with a null value, is not an error here. A MissingDataWarning
     * keyed by the class name plus ".persons" is added and null comes back. The count methods then
     * return 0, so absent personal data gives a count of zero with a warning, not an exception.
     */
    private IPersoenlicheDaten persons(IParameters parameters, WarningsCollection warnings) {
        PersoenlicheDatenParameter persons = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        if (persons == null || persons.getValue() == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".persons", "std.parameter.missing", getLocale(),
                    Gp.PersoenlicheDaten.toString()));
            return null;
        }
        return persons.getValue();
    }

    /**
     * The children of the taxpayers; an entered cantonal child factor takes their place.
     */
    public int getChildrenCount(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // An entered factor is used whenever it has a value, even 0. Double.intValue truncates
        // toward zero, so an entry of 1.5 gives 1 and 2.9 gives 2.
        NumberParameter entered = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
        if (entered != null && entered.getValue() != null) {
            return entered.getValue().intValue();
        }
        return getChildrenCountNormal(parameters, warnings);
    }

    /**
     * The children of the taxpayers.
     */
    public int getChildrenCountNormal(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        IPersoenlicheDaten persons = persons(parameters, warnings);
        // The size of getKinder, so 0 when the personal data is missing.
        return persons == null ? 0 : persons.getKinder().size();
    }

    /**
     * The supported persons who live in the taxpayers' household.
     */
    public int getChildrenCountSpecial(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        IPersoenlicheDaten persons = persons(parameters, warnings);
        int count = 0;
        if (persons != null) {
            // Only supported persons with isInHaushalt true count. For example, three supported
            // persons of whom two live in the household give 2, and no personal data gives 0.
            for (IUnterstuetztePerson person : persons.getUnterstuetztePersonen()) {
                if (person.isInHaushalt()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * As getChildrenCount, but an entered fractional factor (a shared child) keeps its fraction.
     */
    public Double getChildrenCountVD(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        NumberParameter entered = parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
        if (entered != null && entered.getValue() != null) {
            // The entry is returned unchanged, so 1.5 stays 1.5, where getChildrenCount would
            // return 1.
            return entered.getValue();
        }
        // Reached only when there is no entry. getChildrenCount then finds the same parameter
        // absent and ends in getChildrenCountNormal, and the int is boxed into a Double.
        return Double.valueOf(getChildrenCount(parameters, warnings));
    }

    /**
     * The entered weighted child count, else the children.
     */
    public double getWeightedChildrenCount(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Reads AnzahlKinderGewichtet, not KinderAbzugFaktorKantonalEingabe, so an entered
        // cantonal child factor has no effect on this value.
        NumberParameter weighted = parameters.get(Gp.AnzahlKinderGewichtet, NumberParameter.class);
        if (weighted != null && weighted.getValue() != null) {
            return weighted.getValue();
        }
        return getChildrenCountNormal(parameters, warnings);
    }

    public double getIncomeChildDeduction(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Returns the plain child count, not a money amount. Two children give 2.0.
        return getChildrenCountNormal(parameters, warnings);
    }

    public double getWealthChildDeduction(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Counts only the supported persons in the household and ignores the children list. For
        // example, two children and one supported person in the household give 1.0.
        return getChildrenCountSpecial(parameters, warnings);
    }

    /**
     * The wealth of the children; the declaration does not record it, so it is 0.
     */
    public double getWealthDeduction(IParameters parameters, WarningsCollection warnings) {
        return 0.0;
    }

    public TarifSplittingType getTarifSplittingType(IParameters parameters, WarningsCollection warnings) {
        // The caller's collection is passed straight through and checked is not used, so this call
        // never throws TaxCalculationException here.
        return cantonal().getTarifSplittingType(parameters, warnings);
    }

    /**
     * The cantonal income tariff.
     */
    public Tarif getTarif(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Goes through checked, so a failed tariff lookup throws instead of handing a null tariff
        // to the caller.
        return checked(cantonal().getTarif(parameters, false), warnings);
    }

    private CantonalTaxCalculator cantonal() {
        return new CantonalTaxCalculator(getTaxDataProvider(), getLocale());
    }

    private <T> T checked(IMethodResult<T> result, WarningsCollection warnings) throws TaxCalculationException {
        // Warnings are added before the success test, so the caller's collection still holds them
        // when the exception propagates. The exception message uses the "std.parameter.missing"
        // key with the warnings' text.
        warnings.add(result.getWarnings());
        if (!result.isSucceeded()) {
            throw new TaxCalculationException(getMessage("std.parameter.missing", result.getWarnings().toString()));
        }
        return result.getResult();
    }

    private double total(IMethodResult<ISteuerKalkulation> result, WarningsCollection warnings) throws TaxCalculationException {
        // Every tax method that uses this helper returns getTotalSteuerBetrag of the checked
        // result and nothing else.
        return checked(result, warnings).getTotalSteuerBetrag();
    }

    /**
     * The cantonal income tax.
     */
    public double calculateEinkommensteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(cantonal().calculateStateIncomeTax(parameters), warnings);
    }

    /**
     * The cantonal wealth tax.
     */
    public double calculateVermoegensteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(cantonal().getStateWealthTax(parameters), warnings);
    }

    public double calculateStaatssteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(cantonal().getStateTax(parameters), warnings);
    }

    public double calculateMainTax(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // The main tax is the same amount as calculateEinkommensteuer.
        return calculateEinkommensteuer(parameters, warnings);
    }

    /**
     * The communal tax on the income.
     */
    public double calculateSupplementaryTax(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Delegates to getChildrenIncomeB, which asks a new MunicipalTaxCalculator for the income
        // tax.
        return getChildrenIncomeB(parameters, warnings);
    }

    public double getChildrenIncomeA(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return calculateEinkommensteuer(parameters, warnings);
    }

    public double getChildrenIncomeB(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return checked(municipal().calculateIncomeTax(parameters), warnings).getTotalSteuerBetrag();
    }

    public double getChildrenIncomeC(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // C equals A and, below, D equals B. Each letter recomputes its tax instead of reusing an
        // earlier result.
        return getChildrenIncomeA(parameters, warnings);
    }

    public double getChildrenIncomeD(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return getChildrenIncomeB(parameters, warnings);
    }

    /**
     * The church tax on the income.
     */
    public double getChildrenIncomeE(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // true selects the church-tax parts whose basis nature is Einkommen, and churchTax sums
        // their amounts.
        return churchTax(parameters, warnings, true);
    }

    public double getChildrenWealthA(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return calculateVermoegensteuer(parameters, warnings);
    }

    /**
     * The communal tax on the wealth.
     */
    public double getChildrenWealthB(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Delegates to calculateKapitalsteuer, which returns the municipal wealth tax.
        return calculateKapitalsteuer(parameters, warnings);
    }

    public double calculateKapitalsteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return checked(municipal().calculateWealthTax(parameters), warnings).getTotalSteuerBetrag();
    }

    /**
     * No module of the shipped tax data levies a solidarity surcharge.
     */
    public double calculateSolidaritaetszuschlag(IParameters parameters, WarningsCollection warnings) {
        return 0.0;
    }

    public double calculateGemeindesteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // Uses the full municipal calculate result, not its income-only or wealth-only variant.
        IGemeindesteuerKalkulation communal = checked(municipal().calculate(parameters), warnings);
        return communal.getTotalSteuerBetrag();
    }

    public double calculateKirchensteuerGemeinde(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // The church total over all parts, unlike getChildrenIncomeE, which keeps only the parts
        // on the Einkommen basis.
        return checked(new ChurchTaxCalculator(getTaxDataProvider(), getLocale()).calculateChurchTax(parameters), warnings)
                .getTotalSteuerBetrag();
    }

    public double calculatePersonalsteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        // PersonalCalculator, and PropertyCalculator below, are built from the data provider
        // alone, without the locale.
        return total(new PersonalCalculator(getTaxDataProvider()).calculate(parameters), warnings);
    }

    public double calculateFeuerwehr(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(new FeuerwehrSteuerCalculator(getTaxDataProvider(), getLocale()).calculateFeuerwehrsteuer(parameters), warnings);
    }

    public double calculateSpielgewinnsteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(new GamblingTaxCalculator(getTaxDataProvider(), getLocale()).calculate(parameters), warnings);
    }

    public double calculateLiegenschaftssteuer(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(new PropertyCalculator(getTaxDataProvider()).calculate(parameters), warnings);
    }

    /**
     * The wealth tax reduction (a negative amount); its parts also go into the given result.
     */
    public double calculateVermoegenssteuerAbzug(IParameters parameters, WarningsCollection warnings,
            MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
        IMethodResult<ISteuerKalkulation> reduction = new WealthTaxReduction(getTaxDataProvider(), getLocale()).calculate(parameters);
        // The returned amount is the total of the WealthTaxReduction result after checked, so a
        // failed reduction throws.
        return total(reduction, warnings);
    }

    public double calculateEinkommenssteuerBund(IParameters parameters, WarningsCollection warnings) throws TaxCalculationException {
        return total(new FederalTaxCalculator(getTaxDataProvider(), getLocale()).calculateBundessteuer(parameters), warnings);
    }

    private MunicipalTaxCalculator municipal() {
        return new MunicipalTaxCalculator(getTaxDataProvider(), getLocale());
    }

    private double churchTax(IParameters parameters, WarningsCollection warnings, boolean income) throws TaxCalculationException {
        IKirchensteuerKalkulation church = checked(new ChurchTaxCalculator(getTaxDataProvider(), getLocale()).calculateChurchTax(parameters),
                warnings);
        double sum = 0.0;
        for (IKirchensteuerKalkulationTeil teil : church.getKalkulationsDetails()) {
            // Comparing the test with income selects one side. With parts Einkommen 300 and
            // another basis nature 40, income true gives 300 and false gives 40.
            if ((teil.getBasisNatur() == SteuerbasisNatur.Einkommen) == income) {
                sum += teil.getSteuerBetrag();
            }
        }
        // 0.0 when no part matches or the church calculation has no parts.
        return sum;
    }
}
