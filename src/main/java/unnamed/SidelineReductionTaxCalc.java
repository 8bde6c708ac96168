/*
 * Extends the sideline calculation with an optional further reduction factor that, when present in
 * the input, replaces the inherited proration of the tax.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Sideline calculation that applies a further reduction factor when one is
 * given.
 */
public class SidelineReductionTaxCalc extends SidelineTaxCalc {

	public SidelineReductionTaxCalc(ITaxRegistry registry,
			CalcConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Only FurtherReductionFactor is added here; every other id, including other factor ids,
		// falls through to SidelineTaxCalc.
		if (id instanceof CalcFactorId) {
			switch ((CalcFactorId) id) {
				case FurtherReductionFactor:
					return true;
			}
		}

		return super.requires(id);
	}

	@Override
	protected BigDecimal prorate(IUtcTaxGlobalsCH globals, CalcInput input,
			BigDecimal tax) {
		// When the factor is set, the tax is multiplied by it instead of being prorated, e.g. tax
		// 1000 with factor 0.5 gives 500; when it is null, the inherited proration applies.
		if (input.getFurtherReductionFactor() != null) {
			return DecimalMath.multiply(tax, input.getFurtherReductionFactor());
		}
		return super.prorate(globals, input, tax);
	}
}
