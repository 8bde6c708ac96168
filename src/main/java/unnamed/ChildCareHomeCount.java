/*
 * Returns the care service's careDeductionFor result for the PARENTAL provider type and the given
 * children.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Child care value for parental care at home.
 *
 */
public class ChildCareHomeCount extends AbstractChildServiceFunction<CareDeductionService> {

	private static final Logger LOG = Logger.getLogger(ChildCareHomeCount.class.getName());

	@Override
	public String getName() {
		return "childCareHomeCount";
	}

	@Override
	protected Class<CareDeductionService> serviceClass() {
		return CareDeductionService.class;
	}

	/**
	 * ChildCareHomeDeduction passes a set to careDeduction; this class passes the single PARENTAL
	 * type to careDeductionFor.
	 */
	@Override
	protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children, CareDeductionService service) {
		return service.careDeductionFor(CareProviderType.PARENTAL, globals, children);
	}

}
