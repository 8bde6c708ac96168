package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * The meals and weekly stay away from home, by item.
 */
public interface CateringCalculator extends IUtcService {

	BigDecimal calculate(CateringItem item, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue person, CalcInput input);
}
