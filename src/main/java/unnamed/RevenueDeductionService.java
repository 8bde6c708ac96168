/*
 * Declares one revenue deduction over a set of deduction types, computed from tax globals, a
 * children array, revenue and a base alimony amount.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface RevenueDeductionService extends IUtcService, DeductionService {

	public BigDecimal revenueDeduction(Set<RevenueDeductionType> types, IUtcTaxGlobalsCH globals, ChildInfo[] child, IUtcRevenue revenue, BigDecimal baseAlimony);

}
