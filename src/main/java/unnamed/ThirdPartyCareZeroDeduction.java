package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * I calculate the deduction for a child based on the fact, that the child is
 * taken care of by an external carer (e.g., a babysitter, daycare, etc.). My
 * factor for third-party care depends on the education factor and the income
 * factor, and is zero where the income factor is zero.
 */
public class ThirdPartyCareZeroDeduction extends ChildCareDeductionService {

	public ThirdPartyCareZeroDeduction(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * The same as ThirdPartyCareDeduction, except that the absence of an income factor yields an
	 * explicit zero instead of null.
	 */
	@Override
	public BigDecimal factorByCareType(
		CareProviderType t, 
		IUtcTaxGlobalsCH globals, 
		ChildInfo child
	) {
		if (t == CareProviderType.THIRD_PARTY) {
			IncomeAssetDeductionService deductions = 
				getTaxCalcService(ModuleType.CH,
				IncomeAssetDeductionService.class);

			BigDecimal educationFactor = deductions.incomeFactor(
				EducationPhase.STANDARD,
				globals,
				child);

			// An education factor other than null, ZERO and ONE consults the income factor.
			// Otherwise it is returned as the care factor.
			if (educationFactor != null && 
				educationFactor != BigDecimal.ZERO && 
				educationFactor != BigDecimal.ONE) 
			{
				IncomeFactorService ifs = 
					getTaxCalcService(ModuleType.CH,
					IncomeFactorService.class);

				BigDecimal incomeFactor = ifs.incomeFactor(globals, child);

				// A missing income factor is treated as zero.
				if (incomeFactor != null && incomeFactor != BigDecimal.ZERO) 
					return ChildCareDeductionService.FULL_FACTOR;

				return BigDecimal.ZERO;
			}
			
			return educationFactor;
		}

		return super.factorByCareType(t, globals, child);
	}
}
