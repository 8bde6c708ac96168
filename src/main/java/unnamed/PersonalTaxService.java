/*
 * Declares two steps: a personal revenue amount for one taxable person and one revenue record, and
 * a taxable amount derived from a given amount with a Boolean accuracy flag.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.math.BigDecimal;

public interface PersonalTaxService extends IUtcService, DeductionService {

	public BigDecimal personalRevenueAmount(IUtcTaxGlobalsCH globals, IUtcTaxablePerson person, IUtcPersonalRevenue revenue);
	public BigDecimal taxableAmount(IUtcTaxGlobalsCH globals, BigDecimal amount, Boolean accurate);
	
}
