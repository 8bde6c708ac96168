/*
 * Sums items like its parent, then passes the sum through reduceByTaxDays.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public class TaxDaysReducedCalcService extends ProgressiveTaxCalcService {

	public TaxDaysReducedCalcService(ITaxRegistry registry, TaxCalcConfig config) {
		super(registry, config);
	}

	
	/**
	 * Through dynamic dispatch, the inherited mode-taking calculate, which sums items first, also
	 * applies the rate bands to the reduced total.
	 */
	@Override
	public BigDecimal calculate(IUtcTaxGlobalsCH globals, CalcItem... items) {
		return reduceByTaxDays(globals, super.calculate(globals, items));
	}

}
