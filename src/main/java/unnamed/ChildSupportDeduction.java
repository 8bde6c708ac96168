/*
 * Returns the parental revenue service's baseAmount for the globals and the child bridges built
 * from the argument after globals.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Child support deduction for the given children.
 *
 */
public class ChildSupportDeduction extends AbstractChildServiceFunction<ParentalRevenueService> {

	private static final Logger LOG = Logger.getLogger(ChildSupportDeduction.class.getName());

	@Override
	public String getName() {
		return "childSupportDeduction";
	}

	@Override
	protected Class<ParentalRevenueService> serviceClass() {
		return ParentalRevenueService.class;
	}

	/**
	 * When no parental revenue service is found, compute returns null before this runs.
	 */
	@Override
	protected  Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, ParentalRevenueService service) {
		return service.baseAmount(globals, children);
	}

}
