package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Service implementation for child deductions that distinguish pre-school,
 * school and residence-external children.
 */
public class ChildSchoolDeductionService extends ChildAllowanceCalc {
	private static final Logger logger = Logger.getLogger(ChildSchoolDeductionService.class.getName());

	/**
	 * The three sets are cumulative: each later phase also contains the earlier ones. A classified
	 * child therefore gets the amounts of its own phase plus those of every earlier phase. They
	 * are filled once in the static block, shared by all instances and only read afterwards.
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
	public ChildSchoolDeductionService(ITaxRegistry registry, ParentsTariffConfig pars) {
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
	public ParentsTariffConfig getConfig() {
		// The constructor only accepts a ParentsTariffConfig, so this cast holds as long as the
		// superclass returns the config it was given.
		return (ParentsTariffConfig) super.getServiceConfig();
	}

	/**
	 * Calculate and return one single child deduction. Compute the yearly amount
	 * and multiply it by the relevance factor of the child.
	 *
	 * @param educationPhases Set of applicable education phases for the deduction
	 *                        calculation.
	 * @param globals         parameters of the current assessment.
	 * @param revProps        revenue (taxpayer) properties.
	 * @param childProps      one child's properties.
	 * @return taxable income deduction for a single child.
	 */
	@Override
	protected BigDecimal incomeDeductionOne(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH globals,
			IUtcRevenue revProps, ChildInfo childProps) {
		int age = getChildAge(globals, childProps);
		BigDecimal factor;
		BigDecimal result = null;
		Set<EducationPhase> phases = educationPhases;
		// STANDARD replaces the requested phases by the cumulative set for the child's own phase.
		// classifyChild is protected and may be overridden, so a null classification yields no
		// deduction rather than zero.
		if (phases.contains(EducationPhase.STANDARD)) {
			EducationPhase standard = classifyChild(globals, childProps);
			if (standard == null) {
				return null;
			}
			switch (standard) {
			case PRE_SCHOLAR:
				phases = preScholarSet;
				break;
			case SCHOLAR:
				phases = scholarSet;
				break;
			case RESIDENCE_EXTERNAL:
				phases = residenceSet;
				break;
			default:
				return null;
			}
		}
		// Branches are tested from the widest phase down, so only one runs and earlier phases are
		// added inside it. Example: a residence external school child gets parents amount + age
		// increment + childDeductionAmount(0), all multiplied by the factor.
		if (phases.contains(EducationPhase.RESIDENCE_EXTERNAL)) {
			// apply residence external deductions
			factor = incomeFactorOne(EducationPhase.RESIDENCE_EXTERNAL, globals, childProps);
			// A null factor means the child does not fit the phase and leaves the result null.
			if (factor != null && factor != BigDecimal.ZERO) {
				// calculate total amount
				double amount = getConfig().getParentsAmount();
				if (phases.contains(EducationPhase.SCHOLAR)) {
					amount += getConfig().childDeductionAgeIncrement(age);
				}
				if (phases.contains(EducationPhase.PRE_SCHOLAR)) {
					amount += getConfig().childDeductionAmount(0);
				}
				result = DecimalMath.multiply(new BigDecimal(amount), factor);
			}
		} else if (phases.contains(EducationPhase.SCHOLAR)) {
			factor = incomeFactorOne(EducationPhase.SCHOLAR, globals, childProps);
			if (factor != null && factor != BigDecimal.ZERO) {
				// calculate total amount
				double amount = getConfig().childDeductionAgeIncrement(age);
				if (phases.contains(EducationPhase.PRE_SCHOLAR)) {
					amount += getConfig().childDeductionAmount(0);
				}
				result = DecimalMath.multiply(new BigDecimal(amount), factor);
			}
		} else if (phases.contains(EducationPhase.PRE_SCHOLAR)) {
			factor = incomeFactorOne(EducationPhase.PRE_SCHOLAR, globals, childProps);
			result = DecimalMath.multiply(new BigDecimal(getConfig().childDeductionAmount(0)), factor);
		}
		// Null when no phase in the set applied to the child.
		return result;
	}

	/**
	 * Determine the education phase of this child based on its age and the
	 * residence external flag.
	 *
	 * @param globals    frame of all relevant constants like tax year and components.
	 * @param childProps the child properties whose phase should be determined.
	 * @return EducationPhase.PRE_SCHOLAR if the child is below school age,
	 *         EducationPhase.RESIDENCE_EXTERNAL if it lives externally and
	 *         EducationPhase.SCHOLAR otherwise.
	 */
	protected EducationPhase classifyChild(IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		// Age is tested first, so a child below school age is pre-scholar even if it lives
		// externally. Being in education is not checked here.
		int age = getChildAge(globals, childProps);
		if (age < getConfig().childSchoolAge()) {
			return EducationPhase.PRE_SCHOLAR;
		} else if (childProps.isResidenceExternal()) {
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
	 *                       phase the child is classified into.
	 * @param globals        the global context of the tax assessment.
	 * @param childProps     reference to the properties of the relevant child.
	 * @return the factor by which the nominal income deduction is multiplied, or
	 *         null if the child does not match the phase.
	 */
	@Override
	protected BigDecimal incomeFactorOne(EducationPhase educationPhase, IUtcTaxGlobalsCH globals,
			ChildInfo childProps) {
		int age = getChildAge(globals, childProps);
		EducationPhase stage = educationPhase;
		if (educationPhase == EducationPhase.STANDARD) {
			stage = classifyChild(globals, childProps);
		}
		// The phase only gates the factor. Each branch re-checks the child's own age and
		// residence, so a phase the child does not fit gives null. The factor itself is always the
		// superclass's STANDARD factor.
		if (stage == EducationPhase.PRE_SCHOLAR) {
			if (age < getConfig().childSchoolAge()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			}
		} else if (stage == EducationPhase.SCHOLAR) {
			if ((age >= getConfig().childSchoolAge()) && !childProps.isResidenceExternal()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			}
		} else if (stage == EducationPhase.RESIDENCE_EXTERNAL) {
			// Residence external also requires the child to be in education. An external child not
			// in education is classified RESIDENCE_EXTERNAL but gets null here, and so no
			// deduction.
			if ((age >= getConfig().childSchoolAge()) && childProps.isInEducation() && childProps.isResidenceExternal()) {
				return super.incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
			}
		}
		return null;
	}

	/**
	 * The asset factor follows the same phase gate, using the child's classified phase.
	 */
	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo childProps) {
		return incomeFactorOne(EducationPhase.STANDARD, globals, childProps);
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
