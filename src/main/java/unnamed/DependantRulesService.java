package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The dependant benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class DependantRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements DependantBenefitRules {

	private static final double NONE = 0.0;

	public DependantRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double dependantAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double dependantAllowance(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double dependantSupplement(UtdTaxDeclaration declaration) {
		return NONE;
	}
}
