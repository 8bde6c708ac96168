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
public class ThirdPartyCareStrictDeduction extends ChildCareDeductionService {

	public ThirdPartyCareStrictDeduction(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * Within this class, this follows the same steps as ThirdPartyCareDeduction. Only the
	 * third-party branch is overridden.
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
			// Otherwise it is returned unchanged.
			if (educationFactor != null && 
				educationFactor != BigDecimal.ZERO && 
				educationFactor != BigDecimal.ONE) 
			{
				IncomeFactorService ifs = 
					getTaxCalcService(ModuleType.CH,
					IncomeFactorService.class);
				
				BigDecimal incomeFactor = ifs.incomeFactor(globals, child);

				// The full factor applies only with a present, non-zero income factor. Otherwise
				// null means no deduction.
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
