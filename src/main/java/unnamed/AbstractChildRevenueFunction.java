/*
 * Base for script functions that take a globals interface, a revenue interface and a child
 * interface, plus an optional canton code. compute builds the globals from the context, a revenue
 * bridge from parameter 1 and child bridges from parameter 2. It then looks up the service named
 * by serviceClass() and hands everything to calculateForService, so a subclass supplies only that
 * step and its service class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.util.logging.Logger;

public abstract class AbstractChildRevenueFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractTaxCalcServiceFunction<T> {
	
	private static final Logger LOG = Logger.getLogger(AbstractChildRevenueFunction.class.getName());

    @Override
    protected int getMaxParams() {
        return 4;
    }


    @Override
    protected int getMinParams() {
        return 3;
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, revenueInterface, childInterface [, cantonCode])";
    }


    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        IUtcRevenue revenue = createRevenueBridge(1, inDataContext);
        ChildInfo[] children = createChildBridges(2, inDataContext);
        T service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return calculateForService(inDataContext, globals, revenue, children, service);
        }
        // Without a matching service the function yields null and the subclass is never called.
        return null;
    }     
        
    protected abstract Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildInfo[] children, T service);
}
