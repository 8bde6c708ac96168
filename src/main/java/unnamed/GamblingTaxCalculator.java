/*
 * Entry point for gambling tax. calculate reads the module and tax year from the parameters and
 * picks a canton-specific AbstractTaxCalculation. It runs that calculation against a result
 * pre-filled with an empty SteuerKalkulation and, on success, writes the total tax back into the
 * parameters. Modules without a class here get NoGamblingTax, as do missing or non-positive
 * winnings.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * Calculation of gambling taxes, depending on the canton.
 */
public class GamblingTaxCalculator extends TaxCalculatorBase {

    public GamblingTaxCalculator(ITaxDataProvider provider) {
        super(provider);
    }

    public GamblingTaxCalculator(ITaxDataProvider provider, Locale locale) {
        super(provider, locale);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters p) {

        MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());

        // get module and year parameter
        Module modul;
        int jahr;
        try {
            modul = p.getModule();
            jahr = p.getSteuerjahr();
        }
        catch (MissingDataException ex) {
            // A missing module or year stops the calculation; the returned result then holds this
            // warning and the empty SteuerKalkulation.
            addError(result, new MissingDataWarning(getClass().getName() + ".gamblingTax", "std.parameter.missing", getLocale(), ex.getParameter().toString()));
            return result;
        }
        
        AbstractTaxCalculation calculator = createCalculator(modul, jahr, p);
        MethodResult<ISteuerKalkulation> r = calculator.calculateTax(p, result);
        // Stores the total under Gp.Spielgewinnsteuer in the caller's own parameter set, so
        // calculate changes p as a side effect.
        if (r.isSucceeded())
            p.add(new AmountParameter(Gp.Spielgewinnsteuer, r.getResult().getTotalSteuerBetrag()));
        return r;
    }

    /**
     * Winnings must be present and above zero to reach the switch. Any module other than JU, VS,
     * SZ, BE or TI also falls through to NoGamblingTax, e.g. winnings of 0 in BE, or 5000 in a
     * module not listed.
     */
    private AbstractTaxCalculation createCalculator(Module modul, int jahr, IParameters parameters) {
        AmountParameter p = parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
        if (p != null) {
            double winnings = p.getValue();
            if (winnings > 0)
                switch (modul) {
                    case JU:
                        return new JuraGamblingTax(this, modul, jahr, winnings);
                    case VS:
                        return new SpielgewinnsteuerCalculation(this, modul, jahr, winnings);
                    case SZ:
                        return new SchwyzGamblingTax(this, modul, jahr, winnings);
                    case BE:
                        return new BernGamblingTax(this, modul, jahr, winnings);
                    case TI:
                        return new TicinoGamblingTax(this, modul, jahr, winnings);
                }
        }
        return new NoGamblingTax(this, modul, jahr);
    }
}
