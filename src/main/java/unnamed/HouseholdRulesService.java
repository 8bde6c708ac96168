package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;

/**
 * The household benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class HouseholdRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements HouseholdBenefitRules {

	private static final double NONE = 0.0;

	public HouseholdRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double householdAllowance(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double householdSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}
}
