/*
 * An expression function named personSupportAssetDeduction. It returns
 * InsuranceFeeService.supportedPersonFee for the globals and the array of supported persons it is
 * given.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class PersonSupportAssetDeduction extends AbstractSupportedPersonFunction<InsuranceFeeService> {
	private static final Logger LOG = Logger.getLogger(PersonSupportAssetDeduction.class.getName());  
	
	@Override
	public String getName() {
		return "personSupportAssetDeduction";
	}

	@Override
	protected Class<InsuranceFeeService> serviceClass() {
		return InsuranceFeeService.class;
	}

	@Override
	protected Object calculateForService(DataContext dataContext, IUtcTaxGlobalsCH globals, InsurancePersonData[] persons, InsuranceFeeService feeService) {
		// The data context is not used. The result depends only on the globals and the persons
		// passed in.
		return feeService.supportedPersonFee(globals, persons);
	}	
}
