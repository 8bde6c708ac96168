/*
 * Declares two health cost calculations: a deduction from a set of health cost types, tax globals,
 * revenue and cost data, and a limit from revenue alone. Both calculations also take a
 * HealthCostMode.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface HealthCostService extends IUtcService, DeductionService {

	public BigDecimal healthCostDeduction(Set<HealthCostType> types,IUtcTaxGlobalsCH globals, IUtcRevenue revenue, IUtcHealthCosts costs,HealthCostMode healthCostMode);
	public BigDecimal healthCostLimit(IUtcRevenue revenue,HealthCostMode healthCostMode);
	
}
