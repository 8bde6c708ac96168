package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * The meals away from home (catering) of the job expenses, by calculation method.
 */
public interface AmountTaxContract extends IUtcService {

	BigDecimal getAmount(TaxCalcMethod method, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcInput input);
}
