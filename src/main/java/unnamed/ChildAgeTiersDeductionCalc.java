/*
 * Computes a child income deduction that grows with age tier. classifyChild places each child in a
 * phase from age and household membership. incomeDeductionOne turns a STANDARD request into that
 * phase's set, picks a base amount and scales it by incomeFactorOne. incomeFactorOne re-checks the
 * phase's age conditions before deriving the factor from the asset and income factor services. All
 * thresholds and amounts come from the ChildDeductionLimitConfig cast in config().
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class ChildAgeTiersDeductionCalc extends ChildAllowanceCalc {
	/**
	 * These sets are fixed in the static block and selected by phase. Apart from the incapacitated
	 * set, each one contains SCHOLAR, which makes the POST_SCHOLAR and ADULT bases also add the
	 * regular child amount.
	 */
	private static final Set<EducationPhase> preSchoolSet = new HashSet<EducationPhase>();
	private static final Set<EducationPhase> schoolToPostSet = new HashSet<EducationPhase>();
	private static final Set<EducationPhase> schoolToAdultSet = new HashSet<EducationPhase>();
	private static final Set<EducationPhase> incapacitatedSet = new HashSet<EducationPhase>();
	
	static {
		preSchoolSet.add(EducationPhase.PRE_SCHOLAR);
		preSchoolSet.add(EducationPhase.SCHOLAR);
		schoolToPostSet.add(EducationPhase.SCHOLAR);
		schoolToPostSet.add(EducationPhase.POST_SCHOLAR);
		schoolToAdultSet.add(EducationPhase.SCHOLAR);
		schoolToAdultSet.add(EducationPhase.ADULT);
		incapacitatedSet.add(EducationPhase.ADULT_INCAPACITATED);
	}
	
	public ChildAgeTiersDeductionCalc(final ITaxRegistry registry, final ChildDeductionLimitConfig config) {
		super(registry, config);
	}
	
	@Override
	public void initService() {
		super.initService();
	}

	public ChildDeductionLimitConfig config() {
		return (ChildDeductionLimitConfig) super.getServiceConfig();
	}

	/**
	 * The getMinChildCount and getMaxChildCount values serve here as age bounds. This method never
	 * returns null. Example with school end 16, min 18 and max 25: a child of 17 living in the
	 * household is POST_SCHOLAR, 20 is ADULT and 26 is ADULT_INCAPACITATED. A child of 17 outside
	 * the household is SCHOLAR.
	 */
	protected EducationPhase classifyChild(final IUtcTaxGlobalsCH globals, final ChildInfo childInfo) {
		final int childAge = getChildAge(globals, childInfo);
		
		if (childAge >= config().childSchoolEndAge() && childInfo.isLivingInTaxablePersonHousehold()) {
			// The school-end test repeats the outer condition, so only the upper bound matters
			// here. Ages above getMaxChildCount fall through to ADULT_INCAPACITATED.
			if (childAge < config().getMinChildCount() && childAge >= config().childSchoolEndAge()) 
				return EducationPhase.POST_SCHOLAR;
			if (childAge >= config().getMinChildCount() && childAge <= config().getMaxChildCount())
				return EducationPhase.ADULT;
			return EducationPhase.ADULT_INCAPACITATED;
		}
		return EducationPhase.SCHOLAR;
	}

	@Override
	protected BigDecimal incomeDeductionOne(final Set<EducationPhase> phases, final IUtcTaxGlobalsCH globals,
			final IUtcRevenue incomes, final ChildInfo child) {
		BigDecimal result = null;
		Set<EducationPhase> effectivePhases = phases;
		
		// Only a STANDARD request is reclassified. An explicit phase set from the caller is used
		// as given.
		if (effectivePhases.contains(EducationPhase.STANDARD)) {
			final EducationPhase phase = classifyChild(globals, child);
			// The null case can only arise from an override of classifyChild. The default case is
			// reached only if classifyChild returns STANDARD or PRE_SCHOLAR, which this class
			// never does.
			if (phase == null)
				return null;
			switch (phase) {
			case SCHOLAR:
				effectivePhases = preSchoolSet;
				break;
			case POST_SCHOLAR:
				effectivePhases = schoolToPostSet;
				break;
			case ADULT:
				effectivePhases = schoolToAdultSet;
				break;
			case ADULT_INCAPACITATED:
				effectivePhases = incapacitatedSet;
				break;
			default:
				return null;
			}
		}
		
		// The branches are tried in the order ADULT, POST_SCHOLAR, ADULT_INCAPACITATED, SCHOLAR,
		// and the first match wins. A set that matches none of them, such as one holding only
		// PRE_SCHOLAR, yields null.
		if (effectivePhases.contains(EducationPhase.ADULT)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.ADULT, globals, child);
			if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			// Example with max income 6000, childDeductionAmount(0) 9000 and a factor of 0.5: the
			// base is 6000 + 9000 = 15000, and the result is 7500.
			double baseDeduction = config().getMaxIncome(); 
			if (effectivePhases.contains(EducationPhase.PRE_SCHOLAR) || 
					effectivePhases.contains(EducationPhase.SCHOLAR))
				baseDeduction += config().childDeductionAmount(0);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(baseDeduction), incomeFactor));
		} else if (effectivePhases.contains(EducationPhase.POST_SCHOLAR)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.POST_SCHOLAR, globals, child);
			if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			double baseDeduction = config().getMinIncome();
			if (effectivePhases.contains(EducationPhase.PRE_SCHOLAR) || effectivePhases.contains(EducationPhase.SCHOLAR))
				baseDeduction += config().childDeductionAmount(0);
			result = DecimalMath.add(result, DecimalMath.multiply(new BigDecimal(baseDeduction), incomeFactor));
		} else if (effectivePhases.contains(EducationPhase.ADULT_INCAPACITATED)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.ADULT_INCAPACITATED, globals, child);
			if ( incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			// For incapacitated and scholar children the factor only gates the deduction. The
			// amount is the flat childDeductionAmount(0), unscaled.
			result = new BigDecimal(config().childDeductionAmount(0));
		} else if (effectivePhases.contains(EducationPhase.SCHOLAR)) {
			final BigDecimal incomeFactor = incomeFactorOne(EducationPhase.SCHOLAR, globals, child);
			if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			result = new BigDecimal(config().childDeductionAmount(0));
		}
		return result;
	}
	

	@Override
	protected BigDecimal incomeFactorOne(final EducationPhase phase, final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		final int childAge = getChildAge(globals, child);
		EducationPhase effectivePhase = phase;
		// Reclassifying STANDARD means the switch below always sees a concrete phase. Passing an
		// explicit phase still subjects it to that phase's age and household checks.
		if (phase == EducationPhase.STANDARD)
			effectivePhase = classifyChild(globals, child);
		switch (effectivePhase) {
		case SCHOLAR:
			if (childAge >= config().childSchoolEndAge() && child.isLivingInTaxablePersonHousehold())
				return null;
			break;
		case POST_SCHOLAR:
			if (getChildAge(globals, child) < config().childSchoolEndAge() ||
			!child.isLivingInTaxablePersonHousehold() ||
			getChildAge(globals, child) >= config().getMinChildCount())
				return null;
			break;
		case ADULT:
			if (getChildAge(globals, child) < config().getMinChildCount() ||
					getChildAge(globals, child) > config().getMaxChildCount() ||
					!child.isLivingInTaxablePersonHousehold())
				return null;
			break;
		// Only age is checked for incapacitated children, so household membership does not matter
		// here.
		case ADULT_INCAPACITATED:
			if (getChildAge(globals, child) <= config().getMaxChildCount())
				return null;
			break;
		default:
			break;
		}
		
		// The asset service is always queried with STANDARD, whatever phase was validated above.
		final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, globals, child);
		if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == BigDecimal.ONE)
			return assetFactor;
		final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
		if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
			return null;
		return FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		// Only minor children get an asset factor. All others get null.
		if (isMinorChild(globals, child)) {
			final BigDecimal assetFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, globals, child);
			if (assetFactor == null || assetFactor == BigDecimal.ZERO || assetFactor == BigDecimal.ONE)
				return assetFactor;
			final BigDecimal incomeFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
			if (incomeFactor == null || incomeFactor == BigDecimal.ZERO)
				return null;
			return FULL_FACTOR;
		}
		return null;
	}

	@Override
	public DeductionConfig getServiceConfig() {
		return config();
	}
	
}
