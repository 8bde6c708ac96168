/*
 * Declares one calculation that turns tax globals and any number of personal revenue records into
 * a single deduction amount.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public interface PersonalRevenueService extends IUtcService, DeductionService {

	public BigDecimal personalRevenueDeduction(IUtcTaxGlobalsCH globals, IUtcPersonalRevenue ...revenue);
	
}
