/*
 * Declares two donation calculations: a deduction over a set of donation types, computed from tax
 * globals, revenue and donation data, and a donation limit that takes only globals and revenue.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public interface DonationDeductionService extends IUtcService, DeductionService {

	public BigDecimal donationDeduction(Set<DonationType> types,IUtcTaxGlobalsCH globals, IUtcRevenue revenue, IUtcDonations donations);
	public BigDecimal donationLimit(IUtcTaxGlobalsCH globals, IUtcRevenue revenue);
	
}
