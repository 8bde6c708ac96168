/*
 * Progressive calculation that skips the base-limit cap when the mode is "unlimited" and keeps the
 * parent's cap for every other mode.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public class UnlimitedTaxCalcService extends ProgressiveTaxCalcService {

	public UnlimitedTaxCalcService(ITaxRegistry registry, TaxCalcConfig config) {
		super(registry, config);
	}
	
	@Override
	protected BigDecimal applyLimit(BigDecimal value, String mode) {
		// Comparing from the literal means a null mode throws nothing and falls through to the
		// capped path.
		if ("unlimited".equals(mode))
			return value;
		return super.applyLimit(value, mode);
	}

}
