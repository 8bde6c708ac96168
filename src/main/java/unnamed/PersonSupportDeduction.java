/*
 * An expression function named personSupportDeduction. It returns
 * InsuranceFeeService.basicInsuranceFee for the globals and the supported persons array it
 * receives.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class PersonSupportDeduction extends AbstractSupportedPersonFunction<InsuranceFeeService> {
	private static final Logger LOG = Logger.getLogger(PersonSupportDeduction.class.getName());  
	
	@Override
	protected Class<InsuranceFeeService> serviceClass() {
		return InsuranceFeeService.class;
	}

	@Override
	protected Object calculateForService(DataContext dataContext, IUtcTaxGlobalsCH globals, InsurancePersonData[] persons, InsuranceFeeService feeService) {
		// The data context is not used. The result comes straight from the service.
		return feeService.basicInsuranceFee(globals, persons);
	}

	@Override
	public String getName() {
		return "personSupportDeduction";
	}
}
