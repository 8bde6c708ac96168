/*
 * Overrides the care-type factor for third-party care using the CH income services; every other
 * type falls through to the inherited rule.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * care deduction 
 */
public class ThirdPartyIncomeRelief extends ChildCareDeductionService {

	public ThirdPartyIncomeRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}
	
	@Override
	public BigDecimal factorByCareType(CareProviderType careType, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		if (careType == CareProviderType.THIRD_PARTY) {
			// third party relief is reduced by income
			final IncomeAssetDeductionService incomeService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
			final BigDecimal incomeFactor = incomeService.incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
			// A null factor, or the ZERO or ONE constant, is returned as it is; any other value is
			// settled by the second service.
			if (null == incomeFactor || BigDecimal.ZERO == incomeFactor || BigDecimal.ONE == incomeFactor ) {
				return incomeFactor;
			} else {
				final IncomeFactorService dtdfService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
				BigDecimal dfamfactor = dtdfService.incomeFactor(taxGlobals, child);
				// A non-null, non-ZERO second factor lifts the result to FULL_FACTOR. Otherwise
				// the result is null, so the partial income factor itself is never returned.
				return (null != dfamfactor && dfamfactor != BigDecimal.ZERO) ? FULL_FACTOR : null;
			}
		} 
		return super.factorByCareType(careType, taxGlobals, child);
	}

}
