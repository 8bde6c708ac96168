package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The spouse benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class SpouseBenefitAltCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements SpouseBenefitRules {

	private static final double NONE = 0.0;

	public SpouseBenefitAltCalcService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double spouseAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType spouseRelationType) {
		return NONE;
	}

	@Override
	public double spouseCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType spouseRelationType) {
		return NONE;
	}

	@Override
	public double spouseDeduction(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double spouseAllowance(UtdTaxDeclaration decla) {
		return NONE;
	}
}
