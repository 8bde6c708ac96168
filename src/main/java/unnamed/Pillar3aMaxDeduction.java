/*
 * An expression function that builds the globals, a taxable-person bridge from argument one and a
 * personal-revenue bridge from argument two. It passes them to
 * PersonalTaxService.personalRevenueAmount and returns the result. It takes three or four
 * arguments, and it returns null when no service exists or anything is thrown.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Pillar3aMaxDeduction extends AbstractTaxCalcServiceFunction<PersonalTaxService> {
	
	private static final Logger LOG = Logger.getLogger(Pillar3aMaxDeduction.class.getName());    
	
	@Override
	public String getName() {
		return "pillar3aMaxDeduction";
	}
	
	@Override 
	public String getSyntax() {
		return getName() + "(globalsIntf, taxablePersonIntf, personalRevenueIntf [, targetCanton])";
	}
	
	@Override
	protected final Object compute(DataContext dataContext) {
		try {
			
			// Get the globals interface
			final IUtcTaxGlobalsCH globalIntf = createGlobals(dataContext);
			
			// Get additional information
			final IUtcTaxablePerson personIntf = createTaxablePersonBridge(1, dataContext);
			// Bridges are built before the service lookup, so a failure building them also ends in
			// the catch and yields null.
			final IUtcPersonalRevenue personalRevenueIntf = createPersonalRevenueBridge(2, dataContext);
			
			// Delegate to the service registered to the context
			final PersonalTaxService service = findService(serviceClass(), dataContext, globalIntf);
			if (service == null) {
				return null;
			}
			// The service gets the bridge objects rather than raw argument values.
			return service.personalRevenueAmount(globalIntf, personIntf, personalRevenueIntf);
			
		} catch (Throwable e) {
			// Any Throwable is logged as a warning and turned into null, so errors never reach the
			// caller.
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
		return 4;
	}
 	
}
