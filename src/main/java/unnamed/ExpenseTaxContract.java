package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * A job expense (main or side job, further education, reentry, association fees) by the way it
 * is claimed.
 */
public interface ExpenseTaxContract extends IUtcService {

	BigDecimal getAmount(ExpenseCalcMethod method, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcInput input);
}
