/*
 * Records the state tax of Basel-Stadt in the shared parameters so later steps can read each
 * amount. The two refine methods pass the simple result through unchanged and store its total
 * under the income or wealth key. calculateStateTax asks the cantonal calculator for both parts,
 * merges them into one calculation and stores its total as the state tax.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * The cantonal tax of Basel-Stadt, whose tariffs give the tax itself: the simple tax is not
 * scaled by a cantonal multiplier.
 */
public class BaselStadtTaxCalculator extends TaxCalculatorBase {
    public BaselStadtTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public IMethodResult<ISteuerKalkulation> refineStateIncomeTax(IParameters parameters, IMethodResult<ISteuerKalkulation> simple,
            CantonalTaxCalculator cantonal) {
        // Only the total is copied into the parameters; the calculation object is returned as it
        // came, so a caller reading Gp.EinkommenssteuerStaat sees the same amount as the returned
        // result.
        parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, simple.getResult().getTotalSteuerBetrag()));
        return simple;
    }

    public IMethodResult<ISteuerKalkulation> refineStateWealthTax(IParameters parameters, IMethodResult<ISteuerKalkulation> simple,
            CantonalTaxCalculator cantonal) {
        parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, simple.getResult().getTotalSteuerBetrag()));
        return simple;
    }

    /**
     * The income and the wealth tax together.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateTax(IParameters parameters, CantonalTaxCalculator cantonal) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        result.setResult(new SteuerKalkulation());
        // Both calls run before the loop starts, income tax first and wealth tax second, so the
        // wealth part is computed even when the income part fails.
        for (IMethodResult<ISteuerKalkulation> part : java.util.Arrays.asList(cantonal.calculateStateIncomeTax(parameters),
                cantonal.getStateWealthTax(parameters))) {
            result.getWarnings().add(part.getWarnings());
            if (!part.isSucceeded()) {
                // A failed part marks the whole result as an error, but the loop still merges that
                // part's warnings and details.
                result.setStatusError();
            }
            getSteuerKalkulation(result).addAll(part.getResult().getKalkulationsDetails());
        }
        // The state tax is the total of the merged calculation, which holds the details of both
        // parts.
        parameters.add(new AmountParameter(Gp.Staatssteuer, result.getResult().getTotalSteuerBetrag()));
        return result;
    }
}
