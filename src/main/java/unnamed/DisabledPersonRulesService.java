package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.domain.UtdTaxDeclaration;
import com.beltavia.utc.domain.person.DisabledPersonSupportType;

/**
 * The disabled person deduction config of the module. The declaration this layer receives (UtdTaxDeclaration) carries the
 * child-parent relations and the tax period but no amounts, so every rule finds no amount.
 */
public class DisabledPersonRulesService extends UTCAbstractTaxCalcService<DeductionConfig> implements DisabledPersonDeductionConfig {

	protected static final double NONE = 0.0;

	public DisabledPersonRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double getDisabledSupportDeduction(UtdTaxDeclaration owner, DisabledPersonSupportType type) {
		return NONE;
	}

	@Override
	public double getDisabledPersonDeduction(UtdTaxDeclaration owner) {
		return NONE;
	}

	@Override
	public double getDisabledPersonAmount(UtdTaxDeclaration owner) {
		return NONE;
	}
}
