/*
 * Script function that takes a globals interface and a revenue amount, with an optional target
 * canton. It returns the valuation service's calculateRateAmount for that revenue, or null when no
 * service is found.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class QualifiedRevenueBusinessDeduction extends AbstractTaxCalcServiceFunction<ValuationService> {
	
	private static final Logger LOG = Logger.getLogger(QualifiedRevenueBusinessDeduction.class.getName());

    @Override
    public String getName() {
        return "qualifiedRevenueBusinessDeduction";
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, revenue [, targetCanton])";
    }

    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        // The second argument must evaluate to a BigDecimal or null; any other type makes the cast
        // throw a ClassCastException, which compute does not catch.
        BigDecimal revenue = (BigDecimal) getParam(1).evaluate(inDataContext);
        ValuationService service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return service.calculateRateAmount(globals, revenue);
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
