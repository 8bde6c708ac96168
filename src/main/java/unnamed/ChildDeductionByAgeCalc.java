/*
 * Computes child deductions with two age phases, split at the configured legal age.
 * incomeDeductionOne expands a STANDARD request into the set for the child's phase. It then scales
 * either the deduction rate plus the child amount, or the child amount alone, by incomeFactorOne.
 * incomeFactorOne applies the phase's age and household conditions, then derives the factor from
 * IncomeAssetDeductionService and IncomeFactorService. The config must be a DeductionRateConfig.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Calculator for deductions based on child's age.
 */
public class ChildDeductionByAgeCalc extends ChildAllowanceCalc {
	/**
	 * An adult child maps to the set holding both SCHOLAR and ADULT, so an adult's base deduction
	 * also includes the child amount.
	 */
	private static final Set<EducationPhase> scholarOnlySet = new HashSet<EducationPhase>();
	private static final Set<EducationPhase> scholarAdultSet = new HashSet<EducationPhase>();
	
	static {
		scholarOnlySet.add(EducationPhase.SCHOLAR);
		scholarAdultSet.add(EducationPhase.SCHOLAR);
		scholarAdultSet.add(EducationPhase.ADULT);
	}
	
	public ChildDeductionByAgeCalc(final ITaxRegistry registry, final DeductionConfig config) {
		super(registry, config);
	}

	public DeductionRateConfig config() {
		return (DeductionRateConfig) super.getServiceConfig();
	}

	/**
	 * Classify the child for age-based rules
	 */
	protected EducationPhase classifyChild(final IUtcTaxGlobalsCH globals, final ChildInfo childInfo) {
		// This never returns null: any age at or above childLegalAge counts as ADULT.
		int age = getChildAge(globals, childInfo);
		if (age < config().childLegalAge())
			return EducationPhase.SCHOLAR;
		return EducationPhase.ADULT;
	}
	
	@Override
	protected BigDecimal incomeDeductionOne(final Set<EducationPhase> phases, final IUtcTaxGlobalsCH globals, final IUtcRevenue incomes, final ChildInfo child) {
		BigDecimal result = null;
		Set<EducationPhase> effectivePhases = phases;
		// A caller can bypass classification by passing explicit phases. For example, passing only
		// ADULT uses the deduction rate alone.
		if (effectivePhases.contains(EducationPhase.STANDARD)) {
			final EducationPhase phase = classifyChild(globals, child);
			if (phase == null)
				return null;
			switch (phase) {
			case SCHOLAR:
				effectivePhases = scholarOnlySet;
				break;
			case ADULT:
				effectivePhases = scholarAdultSet;
				break;
			default:
				return null;
			}
		}
		if (effectivePhases.contains(EducationPhase.ADULT)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.ADULT, globals, child);
			if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			// Example with rate 3000, childDeductionAmount(0) 6000 and an asset factor of 0.5 for
			// an adult child: (3000 + 6000) * 0.5 = 4500.
			double baseDeduction = config().getDeductionRate();
			if (effectivePhases.contains(EducationPhase.SCHOLAR))
				baseDeduction += config().childDeductionAmount(0);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(baseDeduction), incomeFactor));
		} else if (effectivePhases.contains(EducationPhase.SCHOLAR)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.SCHOLAR, globals, child);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(config().childDeductionAmount(0)), incomeFactor));
		}
		return result;
	}
	
	@Override
	public BigDecimal incomeFactorOne(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		EducationPhase effectivePhase = phase;
		if (phase == EducationPhase.STANDARD)
			effectivePhase = classifyChild(globals, child);
		switch (effectivePhase) {
		case SCHOLAR:
			// The scholar gate uses the same childLegalAge bound as classifyChild. An explicit
			// SCHOLAR request for a child at or over that age therefore yields null.
			if (!isChildYoungerThan(globals, child, config().childLegalAge()))
				return null;
			break;
		case ADULT:
			// Adults must also live in the taxable person's household, which classifyChild does
			// not check.
			if (isMinorChild(globals, child) || !child.isLivingInTaxablePersonHousehold())
				return null;
			break;
		default:
			break;
		}
		// Unlike the sibling calculators, this passes the resolved phase to the asset service and
		// treats FULL_FACTOR as decisive.
		final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(effectivePhase, globals, child);
		if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == FULL_FACTOR)
			return assetFactor;
		final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
		if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
			return null;
		return FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		// There is no age gate here, so the factor depends only on the two services.
		final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, globals, child);
		if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == BigDecimal.ONE)
			return assetFactor;
		final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
		if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
			return null;
		return FULL_FACTOR;
	}

	@Override
	public DeductionConfig getServiceConfig() {
		return config();
	}
}
