/*
 * Calculates a module-dependent fire service tax by picking a calculator for the parameters'
 * module and tax year and running it. Only a successful run stores its total back into the
 * parameters.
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

public class FeuerwehrSteuerCalculator extends TaxCalculatorBase {
    public FeuerwehrSteuerCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }
    public FeuerwehrSteuerCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }
    public IMethodResult<ISteuerKalkulation> calculateFeuerwehrsteuer(IParameters data) {
        MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>(); 
        result.setResult(new SteuerKalkulation());
        Module module;
        int taxyear;
        try {
            // Both module and tax year are needed; if either is missing, the method ends with an
            // error and an empty calculation.
            module = data.getModule();
            taxyear = data.getSteuerjahr();
        } catch (MissingDataException ex) {
            addError(result, new MissingDataWarning(getClass().getName() + ".fireTax",
                    "std.parameter.missing", getLocale(), ex.getParameter().toString()));
            return result;
        }
        ModuleCalculator moduleCalculator = createModuleCalculator(module, taxyear);
        // The returned result replaces the local one, and only its success decides whether the
        // total is stored as Feuerwehsteuer.
        result = moduleCalculator.execute(data, result);
        if (result.isSucceeded())
            data.add(new AmountParameter(Gp.Feuerwehsteuer, result.getResult().getTotalSteuerBetrag()));
        return result;
    }
    private ModuleCalculator createModuleCalculator(Module module, int taxyear) {
        // AG, BL, GL and NW get their own calculators, and every other module falls back to
        // NoFireServiceTax; each calculator receives this object, the module and the year.
        switch (module) {
        case AG: return new AgModuleCalculator(this, module, taxyear);
        case BL: return new BlModuleCalculator(this, module, taxyear);
        case GL: return new FireServiceTax(this, module, taxyear);
        case NW: return new FireServiceSurcharge(this, module, taxyear);
        default:
            return new NoFireServiceTax(this, module, taxyear);
        }
    }
}
