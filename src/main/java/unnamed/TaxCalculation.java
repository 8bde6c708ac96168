/*
 * Keeps the inputs of one tax run and, once calculate has run, the result of every calculator in
 * its own field, so the getters and has- checks only read what that one pass filled in. Each
 * calculator is built fresh on every call to calculate from the same options and is given the same
 * parameters. The has- checks and getTaxTotal count a result as usable only when it exists,
 * succeeded and carries a result object, so a failed calculator adds nothing instead of throwing.
 * The warnings collection is created once with the object and is never cleared here.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Arrays;

/**
 * The taxes of one declaration and module: {@link #calculate()} runs the cantonal, communal,
 * church and federal calculators and the tax and wealth tax reductions on the parameters, in the order in which they
 * build on each other (the communal and church taxes are shares of the simple cantonal tax the
 * cantonal calculation writes back). The results and their warnings are then read through the
 * getters.
 */
public class TaxCalculation {
    private final IParameters parameters;
    private final ITaxDataProvider options;

    /**
     * All result fields stay null until calculate runs, and each call to calculate overwrites
     * them.
     */
    private IMethodResult<ISteuerKalkulation> cantonalCalculation;
    private IMethodResult<ISteuerKalkulation> incomeCalculation;
    private IMethodResult<ISteuerKalkulation> alternateIncomeCalculation;
    private IMethodResult<ISteuerKalkulation> assetCalculation;
    private IMethodResult<IGemeindesteuerKalkulation> municipalIncomeCalculation;
    private IMethodResult<IGemeindesteuerKalkulation> municipalAssetCalculation;
    private IMethodResult<IKirchensteuerKalkulation> churchCalculation;
    private IMethodResult<ISteuerKalkulation> federalCalculation;
    private IMethodResult<Tarif> federalTariff;
    private IMethodResult<Tarif> tariff;
    private TarifSplittingType splittingType;
    private IMethodResult<ISteuerKalkulation> reductionResult;
    private final WarningsCollection warnings = new WarningsCollection();

    public TaxCalculation(IParameters parameters, ITaxDataProvider options) {
        this.parameters = parameters;
        this.options = options;
    }

    public IParameters getParameters() {
        return parameters;
    }

    public ITaxDataProvider getOptions() {
        return options;
    }

    public void calculate() {
        CantonalTaxCalculator cantonal = new CantonalTaxCalculator(options);
        alternateIncomeCalculation = cantonal.getSimpleStateIncomeTax(parameters);
        incomeCalculation = cantonal.calculateStateIncomeTax(parameters);
        assetCalculation = cantonal.getStateWealthTax(parameters);
        cantonalCalculation = cantonal.getStateTax(parameters);
        tariff = cantonal.getTarif(parameters, false);
        // The splitting type is handed the warnings collection itself, so its warnings land there
        // at once rather than through the loop below.
        splittingType = cantonal.getTarifSplittingType(parameters, warnings);

        MunicipalTaxCalculator municipal = new MunicipalTaxCalculator(options);
        municipalIncomeCalculation = municipal.calculateIncomeTax(parameters);
        municipalAssetCalculation = municipal.calculateWealthTax(parameters);
        churchCalculation = new ChurchTaxCalculator(options).calculateChurchTax(parameters);

        FederalTaxCalculator federal = new FederalTaxCalculator(options);
        federalCalculation = federal.calculateBundessteuer(parameters);
        federalTariff = federal.determineTarif(parameters);

        // The tax reduction and the wealth tax reduction are merged into one result by reductions,
        // which is then stored as reductionResult.
        reductionResult = reductions(new ReductionCalculator(options, null).calculateTax(parameters),
                new WealthTaxReduction(options, null).calculate(parameters));
        // The loop leaves out cantonalCalculation, tariff and federalTariff, so their warnings are
        // not gathered into warnings here.
        for (IMethodResult<?> result : new IMethodResult<?>[] {alternateIncomeCalculation, incomeCalculation, assetCalculation,
                municipalIncomeCalculation, municipalAssetCalculation, churchCalculation, federalCalculation, reductionResult}) {
            warnings.add(result.getWarnings());
        }
    }

    /**
     * The tax reductions and the wealth tax reduction in one result; it fails if one of them does.
     */
    private static IMethodResult<ISteuerKalkulation> reductions(IMethodResult<ISteuerKalkulation> taxReduction,
            IMethodResult<ISteuerKalkulation> wealthReduction) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        // The empty calculation is set as the result before the loop, so the merged result is
        // never null, even when both reductions fail.
        SteuerKalkulation kalkulation = new SteuerKalkulation();
        result.setResult(kalkulation);
        for (IMethodResult<ISteuerKalkulation> reduction : Arrays.asList(taxReduction, wealthReduction)) {
            // Warnings are copied from both reductions, whether or not they succeeded.
            result.getWarnings().add(reduction.getWarnings());
            if (!reduction.isSucceeded()) {
                // A failure marks the whole merge as failed, but details already added by the
                // other reduction stay. For example, if the tax reduction succeeds and the wealth
                // reduction fails, the result holds the first one's details with error status, and
                // succeeded() then rejects it.
                result.setStatusError();
            } else if (reduction.getResult() != null) {
                kalkulation.addAll(reduction.getResult().getKalkulationsDetails());
            }
        }
        return result;
    }

    /**
     * The warnings of all calculations.
     */
    public WarningsCollection getWarnings() {
        return warnings;
    }

    /**
     * <code>true</code> if the cantonal and the federal calculations succeeded.
     */
    public boolean isValid() {
        // Counts the income and wealth results together with the federal one; cantonalCalculation
        // is not part of this check.
        return hasIncome() && hasFederalTax();
    }

    public boolean hasIncome() {
        return succeeded(incomeCalculation) && succeeded(assetCalculation);
    }

    public boolean hasCantonalTax() {
        return succeeded(cantonalCalculation);
    }

    public boolean hasFederalTax() {
        return succeeded(federalCalculation);
    }

    public boolean hasTariff() {
        return succeeded(tariff);
    }

    private static boolean succeeded(IMethodResult<?> result) {
        // A result that reports success but holds no result object still counts as not succeeded.
        return result != null && result.isSucceeded() && result.getResult() != null;
    }

    /**
     * The sum of the taxes of the calculations that succeeded less the reductions, <code>null</code> before {@link #calculate()}.
     */
    public Double getTaxTotal() {
        // A null incomeCalculation, as before calculate, gives null rather than 0.
        if (incomeCalculation == null) {
            return null;
        }
        // Each part that did not succeed counts as 0. For example, income 1000, wealth 200, a
        // failed federal calculation and nothing else gives 1200.
        double total = (succeeded(incomeCalculation) ? incomeCalculation.getResult().getTotalSteuerBetrag() : 0)
                + (succeeded(assetCalculation) ? assetCalculation.getResult().getTotalSteuerBetrag() : 0)
                + (succeeded(municipalIncomeCalculation) ? municipalIncomeCalculation.getResult().getTotalSteuerBetrag() : 0)
                + (succeeded(municipalAssetCalculation) ? municipalAssetCalculation.getResult().getTotalSteuerBetrag() : 0)
                + (succeeded(churchCalculation) ? churchCalculation.getResult().getTotalSteuerBetrag() : 0)
                + (succeeded(federalCalculation) ? federalCalculation.getResult().getTotalSteuerBetrag() : 0);
        if (succeeded(reductionResult)) {
            // The reduction amount is added rather than subtracted, so its sign comes from the
            // reduction result: a total of 1200 and a reduction of -150 give 1050. A failed merge
            // leaves the total unchanged.
            total += reductionResult.getResult().getTotalSteuerBetrag();
        }
        return total;
    }

    /**
     * The taxes the gross income has to cover, for the day of the year by which it covers them.
     */
    public Double getDeclaredDays() {
        // Returns exactly getTaxTotal, including null before calculate.
        return getTaxTotal();
    }

    /**
     * No module replaces the rate of the cantonal income tax.
     */
    public Double getRateOverride() {
        return null;
    }

    public TaxRounder getRounder(TaxLevel level) {
        // A new rounder is made on each call; none is cached.
        return new TaxRounder(level);
    }

    public IMethodResult<ISteuerKalkulation> getCantonalCalculation() {
        return cantonalCalculation;
    }

    public IMethodResult<ISteuerKalkulation> getIncomeCalculation() {
        return incomeCalculation;
    }

    /**
     * The simple cantonal income tax, before the cantonal multiplier.
     */
    public IMethodResult<ISteuerKalkulation> getAlternateIncomeCalculation() {
        return alternateIncomeCalculation;
    }

    public IMethodResult<ISteuerKalkulation> getAssetCalculation() {
        return assetCalculation;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalIncomeCalculation() {
        return municipalIncomeCalculation;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalAssetCalculation() {
        return municipalAssetCalculation;
    }

    public IMethodResult<IKirchensteuerKalkulation> getChurchCalculation() {
        return churchCalculation;
    }

    public IMethodResult<ISteuerKalkulation> getFederalCalculation() {
        return federalCalculation;
    }

    public IMethodResult<Tarif> getFederalTariff() {
        return federalTariff;
    }

    public IMethodResult<Tarif> getTariff() {
        return tariff;
    }

    public TarifSplittingType getSplittingType() {
        return splittingType;
    }

    public IMethodResult<ISteuerKalkulation> getReductionResult() {
        return reductionResult;
    }
}
