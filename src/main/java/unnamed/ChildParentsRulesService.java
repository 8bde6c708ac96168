package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

/**
 * The child parents deduction config of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class ChildParentsRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements ChildParentsDeductionConfig {

	private static final double NONE = 0.0;

	public ChildParentsRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double getChildParentsDeduction(UtdTaxDeclaration singleParent, ChildParentsRelationType relationType) {
		return NONE;
	}
}
