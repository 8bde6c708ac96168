/*
 * Instantiable calculator that adds nothing to LoggingTaxCalculatorBase. Its class name also names
 * the logger that ReductionCalculator uses.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;
import java.util.logging.Logger;

public class LoggingTaxCalculator extends LoggingTaxCalculatorBase {

    private static final Logger logger = Logger.getLogger(LoggingTaxCalculator.class.getName());

    public LoggingTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

}
