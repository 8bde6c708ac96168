package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * The lump sum allowance of the job expenses.
 */
public interface LumpSumTaxContract extends IUtcService {

	BigDecimal getLumpSumAmount(IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcInput input);
}
