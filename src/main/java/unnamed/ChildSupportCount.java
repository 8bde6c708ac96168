/*
 * Returns the parental revenue service's reducedAmount for the globals and the child bridges. Its
 * siblings call maximumAmount and baseAmount on the same service.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Child support value for the given children.
 *
 */
public class ChildSupportCount extends AbstractChildServiceFunction<ParentalRevenueService> {

	private static final Logger LOG = Logger.getLogger(ChildSupportCount.class.getName());

	@Override
	public String getName() {
		return "childSupportCount";
	}

	@Override
	protected Class<ParentalRevenueService> serviceClass() {
		return ParentalRevenueService.class;
	}

	/**
	 * No type set is passed, so any selection is left to the service.
	 */
	@Override
	protected  Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, ParentalRevenueService service) {
		return service.reducedAmount(globals, children);
	}

}
