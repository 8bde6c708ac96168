/*
 * Sets the third-party factor from the CH income-asset service. In-between values are resolved by
 * the CH income-factor service into either FULL_FACTOR or ZERO, while other care types keep the
 * inherited rule.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

public class ThirdPartyFullRelief extends ChildCareDeductionService {

	public ThirdPartyFullRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public BigDecimal factorByCareType(CareProviderType careType, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		if (careType == CareProviderType.THIRD_PARTY) {
			final IncomeAssetDeductionService incomeFactusFactorService = getTaxCalcService(
				ModuleType.CH,
				IncomeAssetDeductionService.class);
			BigDecimal incomeFactusFactor = incomeFactusFactorService.incomeFactor(
				EducationPhase.STANDARD,
				taxGlobals,
				child);
			// A null factor, or the ZERO or ONE constants, passes through unchanged, so this path
			// can still return null.
			if (null == incomeFactusFactor
				|| BigDecimal.ZERO == incomeFactusFactor
				|| BigDecimal.ONE == incomeFactusFactor) {
				return incomeFactusFactor;
			} else {
				final IncomeFactorService dtdfService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
				BigDecimal dfamfactor = dtdfService.incomeFactor(taxGlobals, child);
				// Returns BigDecimal.ZERO rather than null when the second service gives null or
				// BigDecimal.ZERO. Otherwise the factor is FULL_FACTOR.
				return dfamfactor != null && dfamfactor != BigDecimal.ZERO ? FULL_FACTOR : BigDecimal.ZERO;
			}
		} else {
			return super.factorByCareType(careType, taxGlobals, child);
		}
	}

}
