/*
 * Supplies one base tax to TransportTaxCalc for both car and motorbike rates: the bracket value
 * from the configured base tiers for base amount plus base surcharge.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Uses the same base tax for both rates.
 */
public class PersonalBaseTaxCalc extends TransportTaxCalc {

	public PersonalBaseTaxCalc(ITaxRegistry registry,
			CalcConfig config) {
		super(registry, config);
	}

	/**
	 * Looks up the sum of base amount and base surcharge in the base tiers; the revenue argument
	 * is not used.
	 */
	protected BigDecimal computeBaseTax(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcInput input) {
		return findBracketValue(globals, getServiceConfig().getBaseTiers(),
				DecimalMath.add(input.getBaseAmount(), input.getBaseSurcharge()));
	}

	@Override
	protected BigDecimal carRate(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcInput input) {
		// Car and motorbike share this result, so changing the base tiers changes both rates.
		return computeBaseTax(globals, revenue, input);
	}

	@Override
	protected BigDecimal motorbikeRate(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcInput input) {
		return computeBaseTax(globals, revenue, input);
	}

}
