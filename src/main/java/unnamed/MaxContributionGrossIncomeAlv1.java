/*
 * An expression function that returns an ALV1 amount from the SocialInsuranceService found for the
 * globals. The second argument chooses the service call: true asks for contributionLimit, and
 * anything else asks for contribution. It takes two or three arguments and yields null when no
 * service is found.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class MaxContributionGrossIncomeAlv1 extends AbstractTaxCalcServiceFunction<SocialInsuranceService> {
	
	private static final Logger LOG = Logger.getLogger(MaxContributionGrossIncomeAlv1.class.getName());    
	
	@Override
	public String getName() {
		return "maxContributionGrossIncomeALV1";
	}
	
	@Override 
	public String getSyntax() {
		return getName() + "(globalsInterface, perAnnum [, targetCanton])";
	}
	
	@Override
	protected final Object compute(DataContext dataContext) {
		final IUtcTaxGlobalsCH globals = createGlobals(dataContext);
		// Boolean.TRUE.equals treats null or a non-Boolean result as false, so only an exact true
		// selects the limit.
		final boolean perAnnum = Boolean.TRUE.equals(getParam(1).evaluate(dataContext));
		final SocialInsuranceService service = findService(serviceClass(), dataContext, globals);
		if (service != null) {
			return perAnnum ? service.contributionLimit(SocialInsuranceType.ALV1, globals) : service.contribution(SocialInsuranceType.ALV1, globals);	
		}		
		return null;
	}
	
	@Override
	protected Class serviceClass() {
		return SocialInsuranceService.class;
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
