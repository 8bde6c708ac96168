/*
 * Calculator variant that fixes the overall upper expense limit at 10000 instead of none. The base
 * constructor stores this value, so getUpperLimit returns 10000.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

public class HighThresholdWorkExpenseCalculator extends WorkExpenseCalculator {

	public HighThresholdWorkExpenseCalculator(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType,
			int taxYear) {
		super(taxDataProvider, module, moduleType, taxYear);
	}
	
	@Override
	public BigDecimal computeUpperLimit() {
		return BigDecimal.valueOf(10000);
	}
}
