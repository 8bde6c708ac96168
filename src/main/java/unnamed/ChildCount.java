/*
 * Returns the income and asset deduction service's incomeFactor for the STANDARD education phase
 * and the child bridges.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class ChildCount extends AbstractChildServiceFunction<IncomeAssetDeductionService> {

	private static final Logger LOG = Logger.getLogger(ChildCount.class.getName());

	@Override
	public String getName() {
		return "childCount";
	}
	
	@Override
	protected Class<IncomeAssetDeductionService> serviceClass() {
		return IncomeAssetDeductionService.class;
	}

	@Override
	protected Object calculateForService(DataContext inDataContext, IUtcTaxGlobalsCH globals, ChildInfo[] children,
			IncomeAssetDeductionService service) {
		// The phase goes in as a single value, while ChildDeduction passes a set holding the same
		// phase.
		return service.incomeFactor(EducationPhase.STANDARD, globals, children);
	}
}
