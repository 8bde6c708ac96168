/*
 * Base for functions that take a globals interface and a supported-person interface, with an
 * optional canton code. compute builds the globals, turns parameter 1 into supported-person
 * bridges, looks up the service for serviceClass() and passes them to calculateForService.
 * createId resolves supportedPerson ids through DependentValues.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.util.logging.Logger;

public abstract class AbstractSupportedPersonFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractTaxCalcServiceFunction<T> {
	
	private static final Logger LOG = Logger.getLogger(AbstractSupportedPersonFunction.class.getName());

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
        return getName() + "(globalsInterface, supportedPersonInterface [, cantonCode])";
    }


    @Override
    protected IUtcId createId(String inType, String inId) {
        if("supportedPerson".equals(inType)) {
            return DependentValues.findId(inId);
        }
        else {
            return super.createId(inType, inId);
        }
    }


    @Override
    protected final Object compute(DataContext inDataContext) {
        IUtcTaxGlobalsCH globals = createGlobals(inDataContext);
        // Bridges are built with the flag set to false; the variable, though called children,
        // holds the supported-person data handed to calculateForService.
        InsurancePersonData[] children = createSupportedPersonBridges(1, false, inDataContext);
        T service = findService(serviceClass(), inDataContext, globals);
        if(service != null) {
            return calculateForService(inDataContext, globals, children, service);
        }
        // Without a service the result is null.
        return null;
    }     
    


    protected abstract Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, InsurancePersonData[] children, T service);
}
