/*
 * Childcare deduction for the PARENTAL provider type, computed by the care deduction service's
 * careDeduction from the globals and the child bridges.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Child care deduction for parental care at home.
 *
 */
public class ChildCareHomeDeduction extends AbstractChildServiceFunction<CareDeductionService> {

	private static final Logger LOG = Logger.getLogger(ChildCareHomeDeduction.class.getName());

	@Override
	public String getName() {
		return "childCareHomeDeduction";
	}

	/**
	 * Contains only PARENTAL; ChildCareHomeCount passes the same type singly to careDeductionFor
	 * instead of using this set.
	 */
	private final Set<CareProviderType> allowedTypes = new HashSet<CareProviderType>();

	{
		allowedTypes.add(CareProviderType.PARENTAL);
	}

	@Override
	protected Class<CareDeductionService> serviceClass() {
		return CareDeductionService.class;
	}

	@Override
	protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, CareDeductionService service) {
		return service.careDeduction(allowedTypes, globals, children);
	}

}
