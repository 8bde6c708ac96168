package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Service implementation for child deductions by education phase with a fixed
 * asset deduction.
 */
public class ChildAssetDeductionService extends ChildAllowanceCalc {
	private static final Logger logger = Logger.getLogger(ChildAssetDeductionService.class.getName());

	/**
	 * The three sets are cumulative: each later phase also contains the earlier ones, so a
	 * classified child gets the amounts of all earlier phases too. They are filled once in the
	 * static block and only read afterwards.
	 */
	private static final Set<EducationPhase> preScholarSet = new HashSet<>();
	private static final Set<EducationPhase> scholarSet = new HashSet<>();
	private static final Set<EducationPhase> residenceSet = new HashSet<>();

	static {
		preScholarSet.add(EducationPhase.PRE_SCHOLAR);

		scholarSet.add(EducationPhase.PRE_SCHOLAR);
		scholarSet.add(EducationPhase.SCHOLAR);

		residenceSet.add(EducationPhase.PRE_SCHOLAR);
		residenceSet.add(EducationPhase.SCHOLAR);
		residenceSet.add(EducationPhase.RESIDENCE_EXTERNAL);		
	}

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public ChildAssetDeductionService(ITaxRegistry registry, RangeDeductionConfig pars) {
		super(registry, pars);
	}

	/**
	 * Initialize the service by delegating to the superclass.
	 */
	@Override
	public void initService() {
		super.initService();
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	public RangeDeductionConfig getConfig() {
		// The constructor only accepts a RangeDeductionConfig, so this cast holds as long as the
		// superclass returns the config it was given.
		return (RangeDeductionConfig) super.getServiceConfig();
	}

	/**
	 * Return the configured lower limit as asset deduction for one child.
	 * 
	 * @param componentTypes    asset types relevant for the deduction.
	 * @param ch                the current assessment frame: tax year, component, ....
	 * @param childProps        reference to the properties of one child.
	 * @return the asset deduction for the child.
	 */
	@Override
	public BigDecimal assetDeductionOne(Set<AssetType> componentTypes, IUtcTaxGlobalsCH ch, ChildInfo childProps) {
		// Every child gets the configured lower limit, whatever the asset types, phase or factor.
		// No factor is applied in this method.
		return new BigDecimal(getConfig().getLowerLimit());
	}

	/**
	 * Calculate and return one single child deduction. Compute the yearly amount
	 * and multiply it by the relevance factor of the child.
	 * 
	 * @param educationPhases Set of applicable education phases for the deduction
	 *                        calculation.
	 * @param ch              parameters of the current assessment.
	 * @param components      revenue (taxpayer) properties.
	 * @param childProps      one child's properties.
	 * @return taxable income deduction for a single child.
	 */
	@Override
	protected BigDecimal incomeDeductionOne(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH ch, IUtcRevenue components,
			ChildInfo childProps) {
		int age = getChildAge(ch, childProps);
		BigDecimal factor;
		BigDecimal result = null;
		Set<EducationPhase> phases = educationPhases;
		// STANDARD replaces the requested phases by the cumulative set for the child's classified
		// phase. A null classification from an overriding classifyChild yields no deduction.
		if (phases.contains(EducationPhase.STANDARD)) {
			EducationPhase standard = classifyChild(ch, childProps);
			if (standard==null) {
				return null;
			}
			switch (standard) {
				case PRE_SCHOLAR: phases = preScholarSet; break;
				case SCHOLAR: phases = scholarSet; break;
				case RESIDENCE_EXTERNAL: phases = residenceSet; break;
				default: return null;
			}
		}
		// Only one branch runs, widest phase first, and earlier phases are added inside it.
		if (phases.contains(EducationPhase.RESIDENCE_EXTERNAL)) {
			// apply residence external deductions
			factor = incomeFactorOne(EducationPhase.RESIDENCE_EXTERNAL, ch, childProps);
			// A null factor means the child does not fit residence external, and the result stays
			// null.
			if (factor!=null && factor!=BigDecimal.ZERO) {
				//calculate total amount
				double amount = getConfig().getUpperLimit();
				if (phases.contains(EducationPhase.SCHOLAR)) {
					amount += getConfig().childDeductionAgeIncrement(age);
				}
				if (phases.contains(EducationPhase.PRE_SCHOLAR)){
					amount += getConfig().childDeductionAmount(0);
				}
				result = DecimalMath.multiply(BigDecimal.valueOf(amount), factor);
			}
		} else if (phases.contains(EducationPhase.SCHOLAR)) {
			factor = incomeFactorOne(EducationPhase.SCHOLAR, ch, childProps);
			if (factor!=null && factor!=BigDecimal.ZERO) {
				// calculate total amount
				double amount = getConfig().childDeductionAgeIncrement(age);
				if (phases.contains(EducationPhase.PRE_SCHOLAR)){
					amount += getConfig().childDeductionAmount(0);
				}
				result = DecimalMath.multiply(BigDecimal.valueOf(amount), factor);
			}
		} else if (phases.contains(EducationPhase.PRE_SCHOLAR)) {
			factor = incomeFactorOne(EducationPhase.PRE_SCHOLAR, ch, childProps);
			result = DecimalMath.multiply(BigDecimal.valueOf(getConfig().childDeductionAmount(0)), factor);
		}
		// Null when no phase in the set applied to the child.
		return result;
	}

	/**
	 * Determine the education phase of this child based on its age and the
	 * residence external flag.
	 * 
	 * @param ch	frame of all relevant constants like tax year and components.
	 * @param cProps the child properties whose phase should be determined. 
	 * @return EducationPhase.PRE_SCHOLAR if the child is below school age,
	 * 		EducationPhase.RESIDENCE_EXTERNAL if it lives externally and
	 * 		EducationPhase.SCHOLAR otherwise.
	 */
	protected EducationPhase classifyChild(IUtcTaxGlobalsCH ch, ChildInfo cProps) {
		// Age is tested before residence, so a child below school age is pre-scholar even if it
		// lives externally. Being in education is not checked here.
		int age = getChildAge(ch, cProps);
		if (age < getConfig().childSchoolAge()) {
			return EducationPhase.PRE_SCHOLAR;
		} else  if (cProps.isResidenceExternal()) {
			return EducationPhase.RESIDENCE_EXTERNAL;
		}
		return EducationPhase.SCHOLAR;
	}

	/**
	 * Calculate and return the factor to take one child's potential income 
	 * deduction into account. The standard factor of the superclass applies only
	 * if the child matches the given education phase.
	 *  
	 * @param educationPhase the education phase to check, or standard to use the
	 * 		phase the child is classified into.
	 * @param ch the global context of the tax assessment.
	 * @param childProps reference to the properties of the relevant child.
	 * @return the factor by which the nominal income deduction is multiplied, or
	 * 		null if the child does not match the phase.
	 */
	@Override
	protected BigDecimal incomeFactorOne(EducationPhase educationPhase, IUtcTaxGlobalsCH ch, ChildInfo childProps) {
		int age = getChildAge(ch, childProps);
		EducationPhase stage = educationPhase;
		if (educationPhase==EducationPhase.STANDARD) {
			stage = classifyChild(ch, childProps);
		}
		// The phase only gates the superclass's STANDARD factor. Asking for a phase the child does
		// not fit returns null.
		if (stage==EducationPhase.PRE_SCHOLAR) {
			if (age<getConfig().childSchoolAge()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
			}
		} else if (stage==EducationPhase.SCHOLAR) {
			if (age>=getConfig().childSchoolAge() && !childProps.isResidenceExternal()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
			}
		} else if (stage==EducationPhase.RESIDENCE_EXTERNAL) {
			// Residence external also needs isInEducation. A child classified RESIDENCE_EXTERNAL
			// but not in education therefore gets null.
			if (age>=getConfig().childSchoolAge() && childProps.isInEducation() && childProps.isResidenceExternal()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
			}
		}
		return null;
	}

		
	/**
	 * Return the asset factor, which equals the standard income factor.
	 * 
	 * @param ch                the current assessment frame: tax year, component, ....
	 * @param childProps         reference to the child properties
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH ch, ChildInfo childProps) {
		return incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
	}

	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	@Override
	public DeductionConfig getServiceConfig() {
		// getConfig reads super.getServiceConfig(), so this override does not call itself.
		return getConfig();
	}
	
}
