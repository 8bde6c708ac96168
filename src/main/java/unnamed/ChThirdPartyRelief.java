/*
 * Makes the third-party care factor depend on income. It first takes the CH income-asset factor.
 * When that factor is neither null nor the ZERO or ONE constant, a second CH income-factor service
 * decides between the full factor and no factor. Every other care type falls back to the inherited
 * rule.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * Third-party care relief, reduced by income.
 */
public class ChThirdPartyRelief extends ChildCareDeductionService {

	public ChThirdPartyRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public BigDecimal factorByCareType(CareProviderType careType, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		if (careType == CareProviderType.THIRD_PARTY) {
			// third party relief is reduced by income
			final IncomeAssetDeductionService incomeService = getTaxCalcService(
				ModuleType.CH,
				IncomeAssetDeductionService.class);
			final BigDecimal incomeFactor = incomeService.incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
			if (null == incomeFactor || BigDecimal.ZERO == incomeFactor || BigDecimal.ONE == incomeFactor) {
				return incomeFactor;
			} else {
				final IncomeFactorService dtdfService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
				BigDecimal dfamfactor = dtdfService.incomeFactor(taxGlobals, child);
				// A null or ZERO result from the second service yields null. Any other value lifts
				// the factor to FULL_FACTOR, so the partial income factor itself is never kept on
				// this path.
				return (null == dfamfactor || BigDecimal.ZERO == dfamfactor) ? null : FULL_FACTOR;
			}
		} else {
			return super.factorByCareType(careType, taxGlobals, child);
		}
	}

}
