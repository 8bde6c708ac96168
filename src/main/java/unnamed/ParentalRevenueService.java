/*
 * Declares three parental revenue amounts (base, reduced and maximum), each computed from tax
 * globals and any number of children.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public interface ParentalRevenueService extends IUtcService, DeductionService {

	public BigDecimal baseAmount(IUtcTaxGlobalsCH globals, ChildInfo... child);
	public BigDecimal reducedAmount(IUtcTaxGlobalsCH globals, ChildInfo... child);
	public BigDecimal maximumAmount(IUtcTaxGlobalsCH globals, ChildInfo... child);
	
}
