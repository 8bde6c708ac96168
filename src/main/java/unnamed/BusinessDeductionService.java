/*
 * Declares a contract that computes a business deduction as a BigDecimal from tax globals, revenue
 * and an array of business records.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public interface BusinessDeductionService extends IUtcService, DeductionService {

	public BigDecimal businessDeduction(IUtcTaxGlobalsCH globals, IUtcRevenue revenue, IUtcBusiness[] business);
	
}
