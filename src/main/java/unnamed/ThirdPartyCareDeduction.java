package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;

/**
 * I calculate the deduction for a child based on the fact, that the child is
 * taken care of by an external carer (e.g., a babysitter, daycare, etc.). My
 * factor for third-party care depends on the education factor and the income
 * factor.
 */
public class ThirdPartyCareDeduction extends ChildCareDeductionService {

	public ThirdPartyCareDeduction(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * Only the third-party factor differs from the base class.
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

			// Only an education factor other than null, ZERO and ONE consults the income factor.
			// Otherwise the education factor itself is the care factor.
			if (educationFactor != null && 
				educationFactor != BigDecimal.ZERO && 
				educationFactor != BigDecimal.ONE) 
			{
				IncomeFactorService ifs = 
					getTaxCalcService(ModuleType.CH,
					IncomeFactorService.class);

				BigDecimal incomeFactor = ifs.incomeFactor(globals, child);

				// A present, non-zero income factor grants the full factor. Otherwise the child
				// gets no factor (null), so no deduction.
				if (incomeFactor != null && 
					incomeFactor != BigDecimal.ZERO)
					return ChildCareDeductionService.FULL_FACTOR;

				return null;
			}

			return educationFactor;
		}

		return super.factorByCareType(t, globals, child);
	}
}
