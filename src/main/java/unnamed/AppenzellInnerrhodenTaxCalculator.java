package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * The simple wealth tax of Appenzell Innerrhoden: the rate of its wealth tariff at the
 * rate-determining wealth, applied to the taxable wealth.
 */
public class AppenzellInnerrhodenTaxCalculator extends TaxCalculatorBase {
    public AppenzellInnerrhodenTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    public IMethodResult<ISteuerKalkulation> calculateWealthTax(ITaxRates taxRates, IParameters parameters,
            MethodResult<ISteuerKalkulation> result, CantonalTaxCalculator cantonal) {
        return new GenevaTaxCalculator(getTaxDataProvider(), getLocale()).calculateWealthTax(taxRates, parameters, result, cantonal);
    }
}
