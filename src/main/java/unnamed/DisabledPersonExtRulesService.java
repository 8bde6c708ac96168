package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.domain.UtdTaxDeclaration;

/**
 * The disabled person deduction ext config of the module: the rules of DisabledPersonRulesService plus the
 * special deduction, which likewise finds no amount.
 */
public class DisabledPersonExtRulesService extends DisabledPersonRulesService implements DisabledPersonDeductionExtConfig {

	public DisabledPersonExtRulesService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public double getDisabledPersonSpecialDeduction(UtdTaxDeclaration owner) {
		return NONE;
	}
}
