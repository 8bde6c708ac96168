/*
 * An expression function that returns the contribution for the ALV2 social insurance type alone.
 * It builds the globals from the arguments, finds a SocialInsuranceService for them and asks it
 * for the total over a one-element type set. It accepts one or two arguments.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class ContributionRateAlv2 extends AbstractTaxCalcServiceFunction<SocialInsuranceService> {
	
	private static final Logger LOG = Logger.getLogger(ContributionRateAlv2.class.getName());    
	
	/**
	 * Holds only ALV2. It is set in the constructor and passed to totalContribution unchanged.
	 */
	private final Set<SocialInsuranceType> types = new HashSet<SocialInsuranceType>();
	
	public ContributionRateAlv2() {
		types.add(SocialInsuranceType.ALV2);
	}
	
	@Override
	public String getName() {
		return "contributionRateALV2";
	}
	
	@Override 
	public String getSyntax() {
		return getName() + "(globalsInterface [, targetCanton])";
	}
	
	@Override
	protected final Object compute(DataContext dataContext) {
		final IUtcTaxGlobalsCH globals = createGlobals(dataContext);
		final SocialInsuranceService service = findService(serviceClass(), dataContext, globals);
		// Null is returned when no service can be found for the globals.
		if (service != null) {
			return service.totalContribution(types);
		}	
		return null;
	}
	
	@Override
	protected Class serviceClass() {
		return SocialInsuranceService.class;
	}
	
	@Override
	protected int getMinParams() {
		return 1;
	}
	
	@Override
	protected int getMaxParams() {
		return 2;
	}
 	
}
