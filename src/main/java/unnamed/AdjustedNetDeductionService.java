package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Service implementation for child deductions whose amount depends on the
 * child's reference date. The service requires the adjusted net revenue.
 */
public class AdjustedNetDeductionService extends ChildAllowanceCalc {
	private static final Logger logger = Logger.getLogger(AdjustedNetDeductionService.class.getName());

	/**
	 * Create service with registry and reference to the config module holding the
	 * tariff and configuration values.
	 * 
	 * @param registry reference to service registry
	 * @param pars     reference to the calculation properties
	 */
	public AdjustedNetDeductionService(ITaxRegistry registry, DeductionConfig pars) {
		super(registry, pars);
	}

	
	/**
	 * Get code reference to the configuration module.
	 * 
	 * @return reference to the module.
	 */
	public DateBasedDeductionConfig getConfig() {
		// The constructor accepts any DeductionConfig, but this cast only succeeds if that config
		// is a DateBasedDeductionConfig.
		return (DateBasedDeductionConfig) super.getServiceConfig();
	}

	
	/**
	 * Calculate and return one single child deduction: the amount valid at the
	 * child's reference date multiplied by the child's income factor.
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
		BigDecimal factor;
		BigDecimal result = null;
		Date refDate = null;
		refDate = childProps.getBirthDate();
		// The amount depends only on the child's reference date. The requested education phases
		// are ignored, and the factor is always taken for STANDARD.
		BigDecimal deduction = getConfig().getDeductionForDate(refDate);
		factor = incomeFactorOne(EducationPhase.STANDARD, ch, childProps);
		result = DecimalMath.multiply(deduction, factor);
		return result;		
	}


	@Override
	public BigDecimal incomeFactorOne(EducationPhase educationPhase, IUtcTaxGlobalsCH ch, ChildInfo childProps) {
		BigDecimal factor = getTaxCalcService(ModuleType.CH,
				IncomeAssetDeductionService.class).incomeFactor(educationPhase, ch, childProps);
		// Null, the ZERO constant and FULL_FACTOR come back unchanged. Only other factors go
		// through the checks below.
		if (factor==null || factor==BigDecimal.ZERO || factor==FULL_FACTOR) {
			return factor;
		}
		// A partial factor is kept only if all conditions below hold; otherwise it is
		// replaced by the full factor or zero, depending on the child's income factor.
		boolean isStudent = !childProps.isNonStudent(); // careful: reverse negation
		boolean isInstructed = childProps.isInstructed();
		boolean noEducationPrivileges = childProps.hasNoEducationPrivileges();
		boolean isAnimalCaretaker = childProps.isAnimalCaretaker();
		// Any one of these turns a partial factor into FULL_FACTOR or ZERO. Example: an instructed
		// non-student with education privileges who is not an animal caretaker keeps a partial
		// factor such as 0.5 unchanged.
		if (isStudent || !isInstructed || isAnimalCaretaker || noEducationPrivileges) {
			BigDecimal noFilter = getTaxCalcService(ModuleType.CH, IncomeFactorService.class)
					.incomeFactor(ch, childProps);
			// The income factor only decides full or nothing; null counts as nothing. Here "nothing"
			// is ZERO, not null.
			return (noFilter != null && noFilter != BigDecimal.ZERO ? FULL_FACTOR : BigDecimal.ZERO);

		}
		return factor;
	}

	/**
	 * Among revenue IDs only the adjusted net revenue is required; other IDs are
	 * delegated to the superclass.
	 * 
	 * @param id reference to specific ID.
	 * @return whether the ID is required by this service.
	 */
	@Override
	public boolean requires(IUtcId id) {
		// Every RevenueId other than AdjustedNet is reported as not required, without asking the
		// superclass. Only non-revenue IDs reach super.requires.
		if (id instanceof RevenueId) {
			switch ((RevenueId) id) {
			case AdjustedNet:
				return true;
			default:
				return false;
			}
		} else {
			return super.requires(id);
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
