/*
 * Returns the parental revenue service's maximumAmount for the globals and the child bridges built
 * by the child-service base class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class ChildSupportAssetDeduction extends AbstractChildServiceFunction<ParentalRevenueService> {

	private static final Logger LOG = Logger.getLogger(ChildSupportAssetDeduction.class.getName());

	@Override
	public String getName() {
		return "childSupportAssetDeduction";
	}

	@Override
	protected Class<ParentalRevenueService> serviceClass() {
		return ParentalRevenueService.class;
	}

	/**
	 * Only globals and children reach the service; the data context is not used here.
	 */
	@Override
	protected  Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, ParentalRevenueService service) {
		return service.maximumAmount(globals, children);
	}

}
