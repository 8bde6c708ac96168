package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * child care external type of deduction
 */
public class NeThirdPartyRelief extends ChildCareDeductionService {

	public NeThirdPartyRelief(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public BigDecimal factorByCareType(CareProviderType careType, IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
		if (careType == CareProviderType.THIRD_PARTY) {
			// reductions for THIRD_PARTY are reduced on incomeFactor only
			final IncomeAssetDeductionService incomeFactorService = getTaxCalcService(
				ModuleType.NE,
				IncomeAssetDeductionService.class);
			BigDecimal incomeFactor = incomeFactorService.incomeFactor(EducationPhase.STANDARD, taxGlobals, child);

			// Returns zero, not null, so the child still yields a factor, just a zero one.
			if ((null == incomeFactor) || (BigDecimal.ZERO.equals(incomeFactor))) {
				// no usable income factor
				return BigDecimal.ZERO;
			}
				
			// check the age limit
			boolean limitExceeded = !isBelowAgeLimit(taxGlobals, child);
			if (limitExceeded) {
				// age is too old to qualify
				return BigDecimal.ZERO;
			}

			return incomeFactor;
		} else {
			// default calculation may apply
			return super.factorByCareType(careType, taxGlobals, child);
		}
	}

}
