package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Works out the transport expenses of one kind.
 */
public interface TransportCalculator {
    BigDecimal calculate(TransportExpenseType type, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcInput input);
}
