package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The parent benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class ParentRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements ParentBenefitRules {

	private static final double NONE = 0.0;

	public ParentRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double parentAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double parentAllowance(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double parentSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}
}
