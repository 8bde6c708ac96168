package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The spouse benefit rules of the module, as SpouseBenefitCalcService; the CH module registers this one.
 */
public class SpouseBenefitAltCalcService extends SpouseBenefitCalcService {

	public SpouseBenefitAltCalcService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}
}
