package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Service implementation for child deductions with standard, education external
 * and indexed residence external amounts.
 */
public class ChildEducationDeductionService extends ChildAllowanceCalc {

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public ChildEducationDeductionService(ITaxRegistry registry, DeductionConfig pars) {
		super(registry, pars);
	}

	/**
	 * Get reference to the configuration module parameters.
	 * 
	 * @return reference to the module.
	 */
	public IndexedDeductionConfig getConfig() {
		// The constructor accepts any DeductionConfig, but this cast only succeeds if that config
		// is an IndexedDeductionConfig.
		return (IndexedDeductionConfig) super.getServiceConfig();
	}

	
	/**
	 * Sum the deductions of all children accepted by the filter. The total is
	 * reduced by tax days if the service is configured to reduce in total.
	 * 
	 * @param educationPhases A set with all education phases which are requested
	 *                        for consideration.
	 * @param filter          optional filter selecting the children; null accepts
	 *                        all children.
	 * @param globals         the global parameters of the assessment.
	 * @param components      the taxpayer's properties.
	 * @param iChildren       a single or a set of children for which deduction
	 *                        should be calculated.
	 * @return the total deduction for all children, or null if none applies.
	 */
	@Override
	public BigDecimal incomeDeduction(Set<EducationPhase> educationPhases, ChildFilter filter, IUtcTaxGlobalsCH globals,
			IUtcRevenue components, ChildInfo... iChildren) {
		BigDecimal one = null;
		BigDecimal totalSum = null;
		for (int i = 0; i < iChildren.length; i++) {
			// A null filter accepts every child. Rejected children add nothing to the total.
			if (filter == null || filter.appliesTo(globals, iChildren[i])) {
				one = incomeDeductionOne(educationPhases, globals, components, iChildren[i]);
				totalSum = DecimalMath.add(totalSum, one);
			}
		}
		// When enabled, tax days reduce the sum once, not each child. Otherwise the sum is
		// returned unreduced.
		if (shouldReduceInTotal()) {
			totalSum = reduceByTaxDays(globals, totalSum);
		}
		return totalSum;
	}

	
	/**
	 * Calculate one child's deduction for the first matching education phase:
	 * the standard amount, the base deduction for education external children, or
	 * the indexed deduction for residence external children, each multiplied by
	 * the child's income factor.
	 * 
	 * @param eduPhases education phases relevant in this pass.   
	 * @param globals the global parameters of the assessment.
	 * @param components    taxpayer or other entity properties.
	 * @param childProps     reference to a single child's properties.
	 * @return the deduction amount for the child, or null if no phase matches.
	 */
	@Override
	protected BigDecimal incomeDeductionOne(Set<EducationPhase> eduPhases, IUtcTaxGlobalsCH globals,
			IUtcRevenue components, ChildInfo childProps) {
		BigDecimal result = null;
		// Only the first phase found, in the order STANDARD, EDUCATION_EXTERNAL,
		// RESIDENCE_EXTERNAL, is used. A set holding several phases yields one amount, not their
		// sum.
		if (eduPhases.contains(EducationPhase.STANDARD)) { 
			BigDecimal factor = incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(getConfig().childDeductionAmount(0)), factor));
		} else if (eduPhases.contains(EducationPhase.EDUCATION_EXTERNAL)) {
			BigDecimal factor = incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(getConfig().getBaseDeduction()), factor));
		} else if (eduPhases.contains(EducationPhase.RESIDENCE_EXTERNAL)) {
			// The value held in age is the child index, not a real age. It selects the indexed
			// deduction, and a missing index is passed on as -1.
			BigDecimal bigAge = childProps.getChildIndex();
			int age = -1;
			if (bigAge!=null) {
				age = bigAge.intValue();
			}
			BigDecimal factor = incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(getConfig().getDeductionForIndex(age)), factor));
		}
		return result; 
	}
	
	
	/**
	 * Calculate the factor to take one child into account. A partial factor is
	 * replaced by the full factor if the child has a non-zero income factor, and
	 * by null otherwise.
	 *
	 * @param educationPhase   the education phase as it should be calculated.
	 * @param globals          the global parameters of the assessment.
	 * @param childProps       reference to a single child's properties.
	 * @return the relevance factor, or null.
	 */
	@Override
	public BigDecimal incomeFactorOne(EducationPhase educationPhase, IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		BigDecimal factor = getTaxCalcService(ModuleType.CH,
				IncomeAssetDeductionService.class).incomeFactor(educationPhase, globals, childProps);
		// Null, the ZERO constant and FULL_FACTOR pass through unchanged.
		if (factor != null && factor != BigDecimal.ZERO && factor != FULL_FACTOR) {
			BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class)
					.incomeFactor(globals, childProps);
			// A partial factor becomes FULL_FACTOR if the income factor is non-null and not ZERO,
			// otherwise null. The child then drops out instead of counting as zero.
			return incomeFactor != null && incomeFactor != BigDecimal.ZERO ? FULL_FACTOR : null;
		}
		return factor;
	}

	/**
	 * Return the asset factor, which equals the income factor for minor children.
	 * 
	 * @param globals         the frame of all relevant constants like tax year and
	 *                        components.
	 * @param childProps reference to the child properties.
	 * 
	 * @return null if the child is not a minor, otherwise the income factor.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		// Only minor children get an asset factor. For all others it is null, not zero.
		if (isMinorChild(globals, childProps)) {
			return incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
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
