package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Service implementation for a child deduction that is either a minimum or a
 * maximum amount, depending on a flag of the child.
 */
public class ChildDeductionAmountService extends ChildAllowanceCalc {

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public ChildDeductionAmountService(ITaxRegistry registry, DeductionConfig pars) {
		super(registry, pars);
	}

	
	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	public TripleDeductionConfig getConfig() {
		// The constructor accepts any DeductionConfig, but this cast only succeeds if that config
		// is a TripleDeductionConfig.
		return (TripleDeductionConfig) super.getServiceConfig();
	}

	
	/**
	 * Calculate and return one single child deduction depending on status. Returns
	 * either the minimum or the maximum amount depending on the status flag of the
	 * child, multiplied by its income factor. The age is ignored in the calculation.
	 * 
	 * @param educationPhases Set of applicable education phases for the deduction 
	 * 			calculation.
	 * @param ch parameters of the current assessment.
	 * @param components revenue (taxpayer) properties.
	 * @param childProps one child's properties.
	 * @return taxable income deduction for a single child.
	 */
	@Override
	protected BigDecimal incomeDeductionOne(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH ch, IUtcRevenue components,
			ChildInfo childProps) {
		BigDecimal totalSum = null;
		BigDecimal result;
		// Only isInEducation matters: in education gives the maximum amount, otherwise the
		// minimum. The education phases and age play no part.
		if (childProps.isInEducation()) {
			result = DecimalMath.add(totalSum, DecimalMath.multiply(new BigDecimal(getConfig().getMaximumAmount()),
					incomeFactorOne(EducationPhase.STANDARD, ch, childProps)));
		} else {
			result = DecimalMath.add(totalSum, DecimalMath.multiply(new BigDecimal(getConfig().getMinimumAmount()),
					incomeFactorOne(EducationPhase.STANDARD, ch, childProps)));
		}
		return result;
	}

	/**
	 * Update the income factor for one child from the income/asset deduction
	 * service: a partial factor is replaced by the full factor if the child has a
	 * non-zero income factor, and by zero otherwise.
	 * 
	 * @param educationPhase the education phase which should be considered: pre,
	 *                       normal, or outside school.
	 * @param globals        global parameters of the current tax assessment such as
	 *                       factors.
	 * @param childProps     the properties of a child for which the factors should
	 *                       be determined.
	 * @return the clipped factor for the child.
	 */
	@Override
	public BigDecimal incomeFactorOne(EducationPhase educationPhase, IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		BigDecimal one = getTaxCalcService(ModuleType.CH,
				IncomeAssetDeductionService.class).incomeFactor(educationPhase, globals, childProps);
		// Null, the ZERO constant and FULL_FACTOR are returned unchanged.
		if (one == null) {
			return null;
		} else if (one == BigDecimal.ZERO) {
			return one;
		} else if (one == FULL_FACTOR) {
			return one;
		} // is a situational or prorated one.
		BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class)
				.incomeFactor(globals, childProps);
		// A partial factor becomes FULL_FACTOR when the income factor is neither null nor ZERO, otherwise ZERO.
		// The result is therefore null, ZERO or FULL_FACTOR, never a partial value.
		return (incomeFactor != null && incomeFactor != BigDecimal.ZERO ? FULL_FACTOR : BigDecimal.ZERO);
	}

	/**
	 * Get relevant asset factor for a single child: the income factor for minor
	 * children, otherwise null.
	 * 
	 * @param globals         reference to the tax assessment globals entry point.
	 * @param cProps reference to children properties 
	 * @return null if the child is not a minor, otherwise the income factor.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo cProps) {
		// Adults get a null asset factor, not zero.
		if (isMinorChild(globals, cProps)) {
			return incomeFactorOne(EducationPhase.STANDARD, globals, cProps);
		} else {
			return null;
		}
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		return getConfig();
	}

	
}
