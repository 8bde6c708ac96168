/*
 * Base for functions that take a globals interface and a child interface, with an optional canton
 * code as a third argument. compute creates the globals, builds child bridges from parameter 1,
 * finds the service for serviceClass() and passes both to calculateForService, which each subclass
 * implements.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.util.logging.Logger;

public abstract class AbstractChildServiceFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractTaxCalcServiceFunction<T> {
	
	private static final Logger LOG = Logger.getLogger(AbstractChildServiceFunction.class.getName());


    @Override
    protected int getMaxParams() {
        return 3;
    }


    @Override
    protected int getMinParams() {
        return 2;
    }

    @Override
    public String getSyntax() {
        return getName() + "(globalsInterface, childInterface [, cantonCode])";
    }


    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        ChildInfo[] children = createChildBridges(1, inDataContext);
        T service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return calculateForService(inDataContext, globals, children, service);
        }
        // A missing service makes the result null; calculateForService is then not called.
        return null;
    }     
    
    protected abstract Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, T service);

}
