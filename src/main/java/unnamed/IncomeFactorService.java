/*
 * Declares an income deduction and an income factor that take only tax globals and children, with
 * no phase or revenue arguments.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public interface IncomeFactorService extends IUtcService, DeductionService {

	public BigDecimal incomeDeduction(IUtcTaxGlobalsCH globals, ChildInfo... child);
	public BigDecimal incomeFactor(IUtcTaxGlobalsCH globals, ChildInfo... child);
	
}
