/*
 * An expression function that returns the combined contribution for the AHV, IV, EO and MSV social
 * insurance types. compute builds the globals from the call's arguments, finds a
 * SocialInsuranceService for them and passes it the fixed type set. It accepts one or two
 * arguments, as getSyntax shows.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class ContributionRateAhvIvEoMsv extends AbstractTaxCalcServiceFunction<SocialInsuranceService> {
	
	private static final Logger LOG = Logger.getLogger(ContributionRateAhvIvEoMsv.class.getName());    
	
	/**
	 * Filled once in the constructor and handed whole to totalContribution on every compute call.
	 */
	private final Set<SocialInsuranceType> types = new HashSet<SocialInsuranceType>();
	
	public ContributionRateAhvIvEoMsv() {
		types.add(SocialInsuranceType.AHV);
		types.add(SocialInsuranceType.IV);
		types.add(SocialInsuranceType.EO);
		types.add(SocialInsuranceType.MSV);
	}
	
	@Override
	public String getName() {
		return "contributionRateAHVIVEOMSV";
	}
	
	@Override 
	public String getSyntax() {
		return getName() + "(globalsInterface [, targetCanton])";
	}
	
	@Override
	protected final Object compute(DataContext dataContext) {
		final IUtcTaxGlobalsCH globals = createGlobals(dataContext);
		final SocialInsuranceService service = findService(serviceClass(), dataContext, globals);
		// If no service is registered for these globals, the function yields null rather than a
		// rate.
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
