/*
 * Abstract layer over TaxCalculatorBase that only forwards the data provider and locale; the base
 * class fills in defaults for null values.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;
import java.util.logging.Logger;

public abstract class LoggingTaxCalculatorBase extends TaxCalculatorBase {
    private static final Logger logger = Logger.getLogger(LoggingTaxCalculatorBase.class.getName());

    public LoggingTaxCalculatorBase(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }
}
