/*
 * Overrides the care-type factor for third-party care. The CH income-asset factor is used when it
 * is null or the ZERO or ONE constant. Any other value is replaced by FULL_FACTOR or null,
 * depending on the CH income-factor service, and other care types use the inherited rule.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * care deduction
 */
public class ThirdPartyRelief extends ChildCareDeductionService {

	/**
	 * Constructs a new care deduction.
	 * 
	 * @param registry The tax registry.
	 * @param config The deduction configuration provider.
	 */
	public ThirdPartyRelief(ITaxRegistry registry, DeductionConfig config) {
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
			if (null == incomeFactor || BigDecimal.ZERO == incomeFactor || BigDecimal.ONE == incomeFactor ) {
				return incomeFactor;
			} else {
				final IncomeFactorService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
				final BigDecimal epoidfamhda = incomeFactorService.incomeFactor(taxGlobals, child);
				// Null or ZERO from the second service gives null; any other value gives
				// FULL_FACTOR, never the partial factor.
				return (null == epoidfamhda || BigDecimal.ZERO == epoidfamhda) ? null : FULL_FACTOR;
			}
		} else {
			return super.factorByCareType(careType, taxGlobals, child);
		}
	}

}
