package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The guardian benefit rules of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class GuardianRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements GuardianBenefitRules {

	private static final double NONE = 0.0;

	public GuardianRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double guardianAllowanceByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double guardianSupplementByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}

	@Override
	public double guardianDeduction(UtdTaxDeclaration declaration) {
		return NONE;
	}

	@Override
	public double guardianCreditByRelation(UtdTaxDeclaration declaration, ChildParentsRelationType relationType) {
		return NONE;
	}
}
