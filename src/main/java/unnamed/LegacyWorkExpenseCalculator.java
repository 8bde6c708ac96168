/*
 * Calculator variant with hard-coded car-tier surcharges, a lower limit of 6000, and a main-job
 * lump sum whose fixed amount equals its minimum threshold. These overrides run from the base
 * constructor after the constants are loaded, so they may read getConstants.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

public class LegacyWorkExpenseCalculator extends WorkExpenseCalculator {
		
	public LegacyWorkExpenseCalculator(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxYear) {
		super(taxDataProvider, module, moduleType, taxYear);
	}
	
	@Override
	protected double getTierThreshold(int tier) {
		// Maps a tier index to the surcharge passed by createCarTiers. Tiers 1 to 8 rise from 5250
		// to 12900. Tier 0 and any index above 8 give 0, which KilometerAllowance stores as null.
		switch (tier) {
			case 0:
				return 0;
			case 1:
				return 5250;
			case 2:
				return 6700;
			case 3:
				return 8000;
			case 4:
				return 9150;
			case 5:
				return 10150;
			case 6:
				return 11000;
			case 7:
				return 12250;
			case 8:
				return 12900;
			default:
				return 0;
		}
	}


	/**
	 * The base version passes 0 as the fixed amount, which leaves it null.
	 */
	@Override
	protected FlatRateParameters createMainJobLumpSum() {
    	IBaPauschalHaupterwerb pauschalHaupterwerb = getConstants().getPauschalHaupterwerb();
    	// The minimum threshold is also used as the fixed amount
    	return new FlatRateAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getPercent(), 0, true);
	}

	@Override
	protected BigDecimal computeLowerLimit() {
		return BigDecimal.valueOf(6000);
	}
}
