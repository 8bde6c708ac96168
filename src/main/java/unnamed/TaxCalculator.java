/*
 * Computes, for income or for assets, the extra tax per unit of a derived amount by rerunning a
 * tax calculation. Each method copies the stored calculation's parameters into a new Parameters
 * set and gives the derived amount to the matching parameter ids. It then resets calculated values
 * and runs a fresh TaxCalculation with the same options. The result is the clamped difference of
 * totals divided by the amount. It is null when there is no positive taxable base or the rerun is
 * not valid.
 */
package unnamed;

import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;

import java.util.Iterator;

public class TaxCalculator {

    /**
     * Supplies the parameters, options and baseline total for both methods.
     */
    private final TaxCalculation parameterSet;

    public TaxCalculator(TaxCalculation parameterSet) {
        this.parameterSet = parameterSet;
    }

    /**
     * Recalculates with the income parameters adjusted by the computed amount and
     * returns the non-negative tax difference divided by that amount.
     */
    public Double calculateIncomeTax() {
        Double result = null;
        IParameters params = parameterSet.getParameters();

        // Runs only if the federal or the state taxable income is above zero; otherwise the result
        // stays null.
        if (hasTaxableIncome(params)) {
            IParameters newParams = new Parameters();
            // Never null here, because the same positive-income test guards both; federal 80000
            // and state 75000 take 80000, 1 % of which is 800, above the floor of 100.
            Double taxableAmount = taxableIncomeBase(params);

            for (Iterator it = params.iterator(); it.hasNext();) {
                IGenericParameter parameter = (IGenericParameter) it.next();

                // The four income ids get taxableAmount through ParameterHelper.withValue; every
                // other parameter is added as is, in iteration order.
                switch (parameter.getId()) {

                    case SteuerbaresEinkommenStaat:
                    case SatzbestimmendesEinkommenStaat:
                    case SteuerbaresEinkommenBund:
                    case SatzbestimmendesEinkommenBund: {
                        newParams.add(ParameterHelper.withValue(parameter, taxableAmount));
                        break;
                    }

                    default: {
                        newParams.add(parameter);
                        break;
                    }
                }
            }

            newParams.resetCalculatedValues();

            TaxCalculation newCalc = new TaxCalculation(newParams, parameterSet.getOptions());
            newCalc.calculate();

            if (newCalc.isValid()) {
                // A drop in tax is clamped to 0.0; a null baseline leaves the new total, and a
                // null new total gives the negated baseline, clamped to 0.0. Example: totals 12060
                // and 12000 over 800 give 60 / 800 = 0.075 before rounding.
                Double delta = NullableMath.nonNegative(NullableMath.subtract(newCalc.getTaxTotal(), parameterSet.getTaxTotal()));
                result = NullableMath.roundToPrecision(NullableMath.divide(delta, taxableAmount), NumberRoundingMode.ROUND_TO_0_0_0_1.getRounding());
            }
        }
        return result;
    }

    private Double taxableAssetsAmount(IParameters params) {
        Double taxable = ParameterHelper.getValue(params, Gp.SteuerbaresVermoegenStaat);
        // Zero, negative or missing state taxable assets give null.
        if (taxable != null && taxable > 0) {
            return new Double(TaxRounding.roundedFee(taxable));
        }
        return null;
    }

    private boolean hasTaxableAssets(IParameters params) {
        Double taxable = ParameterHelper.getValue(params, Gp.SteuerbaresVermoegenStaat);
        return taxable != null && taxable > 0;
    }

    private boolean hasTaxableIncome(IParameters params) {
        Double federalTaxable = ParameterHelper.getValue(params, Gp.SteuerbaresEinkommenBund);
        Double stateTaxable = ParameterHelper.getValue(params, Gp.SteuerbaresEinkommenStaat);
        return (federalTaxable != null && federalTaxable > 0) || (stateTaxable != null && stateTaxable > 0);
    }

    private Double taxableIncomeBase(IParameters params) {
        Double federalTaxable = ParameterHelper.getValue(params, Gp.SteuerbaresEinkommenBund);
        Double stateTaxable = ParameterHelper.getValue(params, Gp.SteuerbaresEinkommenStaat);
        if ((federalTaxable != null && federalTaxable > 0) || (stateTaxable != null && stateTaxable > 0)) {
            // Takes the larger of the two values and treats a missing one as 0.
            double taxable = Math.max(federalTaxable != null ? federalTaxable : 0, stateTaxable != null ? stateTaxable : 0);
            return new Double(TaxRounding.roundedFee(taxable));
        }
        return null;
    }

    /**
     * Recalculates with the asset parameters adjusted by the computed amount and
     * returns the non-negative tax difference divided by that amount.
     */
    public Double calculateAssetTax() {
        Double result = null;
        IParameters params = parameterSet.getParameters();
        // Unlike calculateIncomeTax, this also requires the stored calculation to be valid, and
        // only state taxable assets decide whether to run.
        if (parameterSet.isValid() && hasTaxableAssets(params)) {
            IParameters newParams = new Parameters();
            // Comes from SteuerbaresVermoegenStaat alone: 500000 gives 1 % = 5000, while 5000
            // gives 50, which the max raises to 100.
            Double taxableAmount = taxableAssetsAmount(params);
            for (Iterator it = params.iterator(); it.hasNext();) {
                IGenericParameter parameter = (IGenericParameter) it.next();
                // Only SteuerbaresVermoegenStaat and SatzbestimmendesVermoegenStaat take the new
                // amount; all other parameters are added as they are.
                switch (parameter.getId()) {
                    case SteuerbaresVermoegenStaat:
                    case SatzbestimmendesVermoegenStaat: {
                        newParams.add(ParameterHelper.withValue(parameter, taxableAmount));
                        break;
                    }
                    default: {
                        newParams.add(parameter);
                        break;
                    }
                }
            }
            newParams.resetCalculatedValues();
            TaxCalculation newCalc = new TaxCalculation(newParams, parameterSet.getOptions());
            newCalc.calculate();
            if (newCalc.isValid()) {
                // Same difference, clamping and rounding as for income, divided by the asset
                // amount.
                Double delta = NullableMath.nonNegative(NullableMath.subtract(newCalc.getTaxTotal(), parameterSet.getTaxTotal()));
                result = NullableMath.roundToPrecision(NullableMath.divide(delta, taxableAmount), NumberRoundingMode.ROUND_TO_0_0_0_1.getRounding());
            }
        }
        return result;
    }
}
