package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Deduction provider for special deduction which in addition to minimum support
 * amount requires a minimum amount of supported spend.
 *
 */
public class PersonSupportSpendService extends PersonSupportDeductionService {

	public PersonSupportSpendService(ITaxRegistry registry, DeductionConfig model) {
		super(registry, model);
	}

	@Override
	protected BigDecimal personSupportEligibleShare(IUtcTaxGlobalsCH globals, InsurancePersonData personData) {
		BigDecimal amount = personData.getAmount();
		// The amount must reach both the day-reduced spend amount and the day-reduced support
		// amount. With reduced limits of 1000 and 1500, an amount of 1200 gives null.
		if (amount == null
				|| amount.compareTo(reduceByTaxDays(globals,
						new BigDecimal(getServiceConfig().personSupportSpendAmount()))) < 0
				|| amount.compareTo(reduceByTaxDays(globals,
						new BigDecimal(getServiceConfig().personSupportDeductionAmount()))) < 0) {
			return null;
		}
		return BigDecimal.ONE;
	}


}
