/*
 * Catering service that also requests the further reduction factor and, when the input carries
 * one, scales raw caps by it instead of using the parent's prorating. All method dispatch comes
 * from CateringTaxService.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class FurtherReductionTaxService extends CateringTaxService {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public FurtherReductionTaxService(final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	@Override
	public boolean requires(final IUtcId pFactorId) {

		if (pFactorId instanceof CalcFactorId) {
			switch ((CalcFactorId) pFactorId) {
			// The factor must be requested here because prorate below reads it; every other id
			// keeps the catering rules.
			case FurtherReductionFactor:
				return true;
			default:
				break;
			}
		}

		return super.requires(pFactorId);
	}

	/*
	 * Applies the further reduction factor instead of the default prorating
	 * when one is given
	 */
	@Override
	protected BigDecimal prorate(final IUtcTaxGlobalsCH pGlobals,
			final CalcInput pInput, final BigDecimal pRaw) {

		// For example, a raw cap of 1000 with factor 0.5 yields 500; without a factor the parent's
		// prorating applies.
		if (pInput.getFurtherReductionFactor() != null) {
			return DecimalMath.multiply(pRaw, pInput.getFurtherReductionFactor());
		}

		return super.prorate(pGlobals, pInput, pRaw);
	}
}
