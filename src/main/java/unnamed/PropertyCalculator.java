/*
 * Computes nothing: every call returns a result that holds an empty SteuerKalkulation and one
 * error. The error names the missing cantonal tariff for the property tax and the module of the
 * parameters. If building that error raises MissingDataException, an error for a missing
 * parameter, naming the parameter the exception reports, takes its place.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

/**
 * The property tax of Geneva. The shipped tax data hold no rate for it: the calculation reports
 * the missing tariff and fails.
 */
public class PropertyCalculator extends TaxCalculatorBase {
    public PropertyCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<>();
        // The empty calculation is set first, so the caller receives a result object even though
        // it carries only the error.
        result.setResult(new SteuerKalkulation());
        try {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.taxrates.missing.kantonal.tarif", getLocale(),
                    "Liegenschaftssteuer", parameters.getModule().toString()));
        } catch (MissingDataException ex) {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(),
                    String.valueOf(ex.getParameter())));
        }
        return result;
    }
}
