package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The sibling benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class SiblingRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements SiblingBenefitRules {

	private static final double NONE = 0.0;

	public SiblingRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double siblingAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double siblingDeduction(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double siblingSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double siblingCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}
}
