/*
 * Same parameters and flow as QualifiedRevenueBusinessDeduction, but it returns the valuation
 * service's calculateAmount instead of calculateRateAmount for the given revenue. When no service
 * is found, the result is null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class QualifiedRevenuePrivateDeduction extends AbstractTaxCalcServiceFunction<ValuationService> {
	
	private static final Logger LOG = Logger.getLogger(QualifiedRevenuePrivateDeduction.class.getName());

    @Override
    public String getName() {
        return "qualifiedRevenuePrivateDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, revenue [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        // The revenue is cast to BigDecimal; a null value reaches the service as is, while a value
        // of another type fails the cast with a ClassCastException.
        BigDecimal revenue = (BigDecimal) getParam(1).evaluate(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return service.calculateAmount(globals, revenue);
        }
        return null;
    }

    @Override
    protected Class serviceClass() {
        return ValuationService.class;
    }
    
    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
