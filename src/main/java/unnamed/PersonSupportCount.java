/*
 * An expression function named personSupportCount. It returns whatever
 * InsuranceFeeService.childInsuranceFee computes for the globals and the supported persons it is
 * given.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class PersonSupportCount extends AbstractSupportedPersonFunction<InsuranceFeeService>
{
	private static final Logger LOG = Logger.getLogger(PersonSupportCount.class.getName());  
	
	@Override
	public String getName() {
		return "personSupportCount";
	}

	@Override
	protected Class<InsuranceFeeService> serviceClass() {
		return InsuranceFeeService.class;
	}

	@Override
	protected Object calculateForService(DataContext dataContext, IUtcTaxGlobalsCH globals, InsurancePersonData[] persons, InsuranceFeeService feeService) {
		// The result is returned as produced by the service, with no conversion here.
		return feeService.childInsuranceFee (globals, persons);
	}
}
