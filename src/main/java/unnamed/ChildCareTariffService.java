/*
 * Decides for each child whether the parents' tariff child deduction applies, as FULL_FACTOR or
 * null, and sums factors and deductions over children. incomeFactor and incomeDeduction both go
 * through incomeFactorOne, which skips children without a key. It then picks the below- or
 * above-age-limit rule by isMinorChild. Each rule first returns null when the child's own income
 * reaches the configured limit. The deduction multiplies the configured
 * parentsTariffDeductionAmount by each factor, sums the results, and reduces the total once by tax
 * days. Subclasses replace single rules or the configuration.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class ChildCareTariffService extends AbstractChildFactorService<DeductionConfig> implements IncomeFactorService {
	private static final Logger LOGGER = Logger
			.getLogger(ChildCareTariffService.class.getName());


	public ChildCareTariffService(final ITaxRegistry registry, final DeductionConfig calcConfig) {
		super(registry, calcConfig);
	}
	
	@Override
	public boolean requires(final IUtcId paramId) {
		if(paramId instanceof IUtcTaxGlobalsCH.GlobalsId) {
			final IUtcTaxGlobalsCH.GlobalsId param = (IUtcTaxGlobalsCH.GlobalsId) paramId;
			switch(param) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			case IsCouple:
				return true;
			default:
				return false;
			}
		}
		
		if(paramId instanceof ChildSupportInput) {
			final ChildSupportInput param = (ChildSupportInput) paramId;
			switch(param) {
			// OwnAssets is the only child input not required, which matches assetFactorOne always
			// returning null here.
			case OwnAssets:
				return false;
			default:
				return true;
			}
		}
		
		return false;
	}

	

	
	@Override
	public BigDecimal incomeFactorBelowAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
		if(hasRelevantOwnIncome(globals,child)) {
			return null;
		}
		final boolean simpleCase = !child.requiresDetailedCheck();
		final boolean nonGainful = child.isNonGainful();
		final boolean paidTraining = child.isInPaidTraining();
		final boolean inHousehold = child.isLivingInTaxablePersonHousehold();
		final boolean supported = child.isSupportedChild();
		// isIncapacitated yields a Boolean, and null counts as not incapacitated.
		final boolean incapable = Boolean.TRUE.equals(child.isIncapacitated());
		final boolean disabledOrIncapable = child.isDisabled() || incapable;
		final boolean benefits = Boolean.TRUE.equals(child.getReceivesBenefits());
		final boolean entitled = child.isChildAllowanceEntitled();
		final boolean careIndividual = child.isCareDeductibleIndividually();
		final boolean careJoint = child.isCareDeductibleJointly();
		// any of the listed combinations qualifies for the full factor
		boolean apply = (simpleCase && entitled) || (!simpleCase && entitled && inHousehold && paidTraining)
				|| (!simpleCase && inHousehold && incapable && paidTraining)
				|| (!simpleCase && entitled && inHousehold && !paidTraining && !nonGainful && disabledOrIncapable && benefits) 
				|| (!simpleCase && entitled && inHousehold && !paidTraining && !nonGainful && !disabledOrIncapable)
				|| (!simpleCase && entitled && supported)
				|| (!simpleCase && !entitled && inHousehold && !nonGainful && incapable && benefits);
		// the care deduction flags override the result for disabled children in the household
		if(!simpleCase && disabledOrIncapable && inHousehold && !paidTraining && !nonGainful) {
			// The individual flag wins when both flags are set. For example, a disabled child in
			// the household, not in paid training and not non-gainful, gets null when
			// careIndividual is true, even if entitled with benefits. With only careJoint true,
			// the same child gets FULL_FACTOR even without entitlement.
			if(careIndividual) {
				apply = false;
			} else if(careJoint){
				apply = true;
			}
		}
		return apply ? AbstractChildFactorService.FULL_FACTOR : null;
	}


	

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(final ChildInfo child, final IUtcTaxGlobalsCH globals) {
		if(hasRelevantOwnIncome(globals,child)) {
			return null;
		}
		final boolean simpleCase = !child.requiresDetailedCheck();
		final boolean handicapped = child.isHandicapped();
		final boolean benefits = Boolean.TRUE.equals(child.getReceivesBenefits());
		final boolean livesIndependently = Boolean.TRUE.equals(child.getLivesIndependently());
		final boolean selfSupporting = Boolean.TRUE.equals(child.getSelfSupporting());
		final boolean independentOrSelfSupporting = livesIndependently || selfSupporting;
		// This is true only for an explicit FALSE. A null livesIndependently matches neither
		// notIndependent nor independentOrSelfSupporting, unless selfSupporting is TRUE.
		final boolean notIndependent = Boolean.FALSE.equals(child.getLivesIndependently());
		final boolean entitled = child.isChildAllowanceEntitled();
		final boolean disabled = child.isDisabled();
		final boolean couple = globals.isCouple();
		final boolean inEducation = child.isInEducation();
		final boolean alimonyEntitled = child.isAlimonyEntitled();
		final boolean educationOrAlimony = inEducation || alimonyEntitled;

		// any of the listed combinations qualifies for the full factor
		final boolean apply = (simpleCase && entitled && educationOrAlimony)
				|| (!simpleCase && entitled && educationOrAlimony && couple && notIndependent)
				|| (!simpleCase && entitled && educationOrAlimony && couple && independentOrSelfSupporting && benefits)
				|| (!simpleCase && entitled && educationOrAlimony && disabled && !handicapped && benefits)
				|| (!simpleCase && entitled && educationOrAlimony && disabled && handicapped && benefits)
				|| (!simpleCase && entitled && educationOrAlimony && !disabled && notIndependent)
				|| (!simpleCase && entitled && educationOrAlimony && !disabled && independentOrSelfSupporting);
		
		return apply ? AbstractChildFactorService.FULL_FACTOR : null;
	}
	
	@Override
	protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		// A negative limit disables the check, and a null own income never counts. With a limit of
		// 10000, an own income of exactly 10000 is relevant because the comparison is >=, so the
		// child gets a null factor.
		return getAltConfig(globals.getModuleType()).childIncomeLimit() >= 0.0 && child.getOwnIncome() != null && child.getOwnIncome().doubleValue() >= getAltConfig(globals.getModuleType()).childIncomeLimit();
	}
	
	protected BigDecimal incomeFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		if(child.getKey() == null) { // children without a key are ignored
			return null;
		}
		
		// Minor children use the below-age-limit rule and all others the above-age-limit rule;
		// subclasses may override either one.
		return isMinorChild(globals,child)
				? incomeFactorBelowAgeLimit(child,globals) : incomeFactorAboveAgeLimit(child, globals);
	}
	
	@Override
	public BigDecimal incomeFactor(final IUtcTaxGlobalsCH globals, final ChildInfo... children) {
		BigDecimal childIncomeCareFactor = null;
		for(final ChildInfo child : children) {
			// With an empty children array the loop never runs and null is returned.
			childIncomeCareFactor = DecimalMath.add(childIncomeCareFactor, incomeFactorOne(globals,child));
		}
		return childIncomeCareFactor;
	}
	

	
	protected BigDecimal incomeDeductionOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		final BigDecimal childIncomeDeductionFactor = incomeFactorOne(globals, child);
		// The amount comes from getServiceConfig(), so subclasses that override it supply their
		// own configured amount.
		return DecimalMath.multiply(new BigDecimal(getServiceConfig().parentsTariffDeductionAmount()), childIncomeDeductionFactor);
	}
	
	 @Override
	 public BigDecimal incomeDeduction(final IUtcTaxGlobalsCH globals, final ChildInfo... children) {
		 BigDecimal deductionTotal = null;
		 for(final ChildInfo child : children) {
			 deductionTotal = DecimalMath.add(deductionTotal, incomeDeductionOne(globals,child));
		 }
		 // The tax-day reduction is applied once to the summed total, not to each child.
		 return reduceByTaxDays(globals,deductionTotal);
	}
	
	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsCH globals, final ChildInfo child) {
		// This service contributes no asset-based factor for any child.
		return null;
	}
	
	

}
