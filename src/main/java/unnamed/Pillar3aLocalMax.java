/*
 * An expression function taking exactly three arguments: the globals, a revenue amount and a
 * second-pillar flag. It passes them to PersonalTaxService.taxableAmount and returns the result.
 * It yields null when no service is found, and also when anything thrown during evaluation is
 * caught and logged.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Pillar3aLocalMax extends AbstractTaxCalcServiceFunction<PersonalTaxService> {
	
	private static final Logger LOG = Logger.getLogger(Pillar3aLocalMax.class.getName());    
	
	@Override
	public String getName() {
		return "pillar3aLocalMax";
	}
	
	@Override 
	public String getSyntax() {
		return getName() + "(globalsIntf, revenue, pillar2Paid)";
	}
	
	@Override
	protected final Object compute(DataContext dataContext) {
		try {
			
			// Get the globals interface
			final IUtcTaxGlobalsCH globalIntf = createGlobals(dataContext);
			
			// Get the amount
			final BigDecimal revenue = (BigDecimal)getParam(1).evaluate(dataContext);
			
			// Get whether the person pays into the 2nd pillar
			final Boolean pillar2Paid = (Boolean)getParam(2).evaluate(dataContext);
						
			// Delegate to the service registered to the context
			final PersonalTaxService service = findService(serviceClass(), dataContext, globalIntf);
			if (service == null) {
				return null;
			}
			// pillar2Paid may be null here, because the argument value is cast without a check.
			return service.taxableAmount(globalIntf, revenue, pillar2Paid);
			
		} catch (Throwable e) {
			// The catch takes any Throwable, including errors. Callers only see null, and details
			// appear only in the warning log.
			LOG.log(Level.WARNING, "Unexpected", e);
			return null;
		}
	}
	
	@Override
	protected Class serviceClass() {
		return PersonalTaxService.class;
	}
	
	@Override
	protected int getMinParams() {
		return 3;
	}
	
	@Override
	protected int getMaxParams() {
		return 3;
	}
 	
}
