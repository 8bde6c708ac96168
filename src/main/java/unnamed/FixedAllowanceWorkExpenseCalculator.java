/*
 * Calculator variant whose base mileage tier is a single KilometerAllowance with a distance of 500
 * and no rate or surcharge, replacing the default FixedAllowance; everything else is inherited.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.domain.ModuleType;

public class FixedAllowanceWorkExpenseCalculator extends WorkExpenseCalculator {

	public FixedAllowanceWorkExpenseCalculator(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxYear) {
		super(taxDataProvider, module, moduleType, taxYear);
	}

	@Override
	protected MileageTier[] createBaseTiers() {
		return new MileageTier[] {new KilometerAllowance(this, 500, 0, 0)};			
	}
}
