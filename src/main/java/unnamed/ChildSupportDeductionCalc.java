package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * The calculator of the parental expenses deduction.
 *
 */
public class ChildSupportDeductionCalc extends AbstractChildFactorService<DeductionConfig>
        implements ParentalRevenueService {

    public ChildSupportDeductionCalc(ITaxRegistry calcRegistry, DeductionConfig serviceConfig) {
        super(calcRegistry, serviceConfig);
    }

    @Override
    protected int getAgeLimit() {
        return getServiceConfig().childMaxAgeExternalCare();
    }

    /**
     * The amount per child is already reduced by tax days and does not need to be prorated at top level.
     */
    @Override
    protected boolean shouldReduceInTotal() {
        // calculateDeduction already reduces each amount by tax days, so returning true here would
        // make baseAmount reduce it twice.
        return false;
    }

    /**
     * @param taxGlobals
     * @return the sum of the deductions of all children
     */
    @Override
    public BigDecimal baseAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo... children) {
        BigDecimal result = null;
        for (ChildInfo child : children) {
            BigDecimal benefit = calculateDeduction(taxGlobals, child);
            result = DecimalMath.sumNullable(result, benefit);
        }
        // Never taken in this class because shouldReduceInTotal returns false; it only runs in a
        // subclass that overrides it.
        if (shouldReduceInTotal()) {
            result = reduceByTaxDays(taxGlobals, result);
        }
        return result;
    }

    /**
     * Deduction for one eligible child: the maximum amount reduced by tax days if the support rate weighted by the
     * factor reaches it, otherwise zero. Without a support rate, the deduction amount reduced by tax days.
     */
    public BigDecimal calculateDeduction(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        BigDecimal result = null;
        BigDecimal factor = eligibilityFactor(taxGlobals, child);
        // A null or zero factor (no birth date, minor child or not eligible) leaves the result
        // null rather than zero.
        if (factor != null && DecimalMath.compare(factor, BigDecimal.ZERO) > 0) {
            BigDecimal rate = child.getSupportRate();
            if (rate != null) {
                BigDecimal amount = rate.multiply(factor);
                BigDecimal limit = BigDecimal
                        .valueOf(getServiceConfig().childSupportDeductionAmount());
                // limit (maximum amount)
                limit = reduceByTaxDays(taxGlobals, limit);
                // All or nothing: the weighted rate must reach the reduced limit to earn it.
                // Example: a limit of 6000 cut to 3000 by tax days gives 3000 for rate 4000 at
                // factor 1, and zero for rate 2000.
                result = amount.compareTo(limit) >= 0 ? limit : BigDecimal.ZERO;
            }
            else {
                // Without a support rate, the configured deduction amount is used instead; it may
                // be null.
                result = reduceByTaxDays(taxGlobals, deductionAmount(taxGlobals, child));
            }
        }
        return result;
    }


    /**
     * Factor 0 or 1 for the child: null without birth date or for a minor child, otherwise the full factor if the
     * child is resident, below the income limit and meets one of the household conditions, else zero.
     */
    public BigDecimal eligibilityFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        // Minor children and children without a birth date get null, so callers treat them as
        // absent rather than as ineligible.
        if (child.getBirthDate() == null || isMinorChild(taxGlobals, child)) {
            return null;
        }

        boolean isInCHoncanton = child.isResident();
        boolean isBelowIncomeLimit = isBelowIncomeLimit(child.getOwnIncome());
        boolean hasOwnIncome = child.isWorking();
        // Education or training counts only when it is explicitly TRUE; null counts as false.
        boolean isInEducation = Boolean.TRUE.equals(child.isInEducation()) || Boolean.TRUE.equals(child.isInEducation());
        // Only an explicit FALSE for isSeparated passes, so null fails every condition below.
        boolean isAlimoney = Boolean.FALSE.equals(child.isSeparated());
        boolean householdHead = child.isHouseholdHead();
        boolean singleParentHousehold = child.isSingleParentHousehold();
        boolean dependent = child.isDependent();
        boolean isCouple = taxGlobals.isCouple();

        // Every branch needs a recognised or dependent child and isAlimoney. The branches differ
        // in household type, household head, couple status and whether education or own income is
        // required. For a household that is not single-parent, the last branch already covers the
        // second, so isCouple has no effect there.
        boolean isEligible = isBelowIncomeLimit && isInCHoncanton
               && (
               ( singleParentHousehold && (child.isRecognised() || dependent) && isInEducation && isCouple && isAlimoney) ||
               (!singleParentHousehold && (child.isRecognised() || dependent) && hasOwnIncome     && isCouple && isAlimoney) ||
               ( singleParentHousehold && (child.isRecognised() || dependent) && householdHead    && hasOwnIncome && isAlimoney) ||
               ( singleParentHousehold && (child.isRecognised() || dependent) && !householdHead   && isInEducation && isAlimoney) ||
               ( !singleParentHousehold && (child.isRecognised() || dependent) &&                 hasOwnIncome && isAlimoney));

        if (isEligible) {
            return FULL_FACTOR;
        }
        return BigDecimal.ZERO;
    }

    /**
     * Sum of the eligibility factors of all children.
     */
    @Override
    public BigDecimal reducedAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo... children) {
        // Adds FULL_FACTOR for each eligible child and zero for each ineligible one. Minors and
        // children without a birth date give null.
        BigDecimal result = null;
        for (ChildInfo child : children) {
            BigDecimal amount = eligibilityFactor(taxGlobals, child);
            result = DecimalMath.sumNullable(result, amount);
        }
        return result;
    }

    @Override
    public boolean requires(IUtcId id) {
        // Depends on every child input except OwnAssets and IsLivingInSharedHousehold.
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return false;
            }
        }
        else if (id instanceof ChildSupportInput) {
            ChildSupportInput input = (ChildSupportInput)id;
            switch (input) {
                case OwnIncome:
                    return true;
                case OwnAssets:
                case IsLivingInSharedHousehold:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    public boolean isBelowIncomeLimit(BigDecimal income) {
        // Null income counts as below the limit, but income equal to the limit does not.
        return income == null || income.doubleValue() < getServiceConfig().childIncomeLimit();
    }

    /**
     * Whether the child has a standard income factor other than zero.
     */
    protected boolean hasStandardIncomeFactor(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        BigDecimal factor = getTaxCalcService(getModuleType(),
                IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, taxGlobals, child);
        return factor != null && !BigDecimal.ZERO.equals(factor);
    }

    /**
     * Configured deduction amount for an adult child without standard income factor that works or is in
     * education; with a support amount given, only if that amount reaches the deduction amount.
     */
    protected BigDecimal deductionAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        // Applies only to adult children with a birth date and without a non-zero standard income
        // factor.
        if (child.getBirthDate() != null && !hasStandardIncomeFactor(taxGlobals, child)) {
            if (!isMinorChild(taxGlobals, child) && (child.isWorking() || Boolean.TRUE.equals(child.isInEducation())
                    || Boolean.TRUE.equals(child.isInEducation()))) {
                if (child.getAdultAlimonyPaidAmount() != null) {
                    BigDecimal supportAmount = child.getAdultAlimonyPaidAmount();
                    BigDecimal amount = BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
                    // A given support amount must reach the configured amount, otherwise the
                    // result is null rather than a partial amount. Example: with 6000 configured,
                    // a support of 5000 gives null and 7000 gives 6000.
                    return DecimalMath.compare(supportAmount, amount) >= 0 ? amount : null;
                }
                if (!Boolean.TRUE.equals(child.isWorking()) && !Boolean.TRUE.equals(child.isInEducation())
                        && !Boolean.TRUE.equals(child.isInEducation())) {
                    return null;
                }
                return BigDecimal.valueOf(getServiceConfig().childSupportDeductionAmount());
            }
            return null;
        }
        return null;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        return null;
    }

    @Override
    public BigDecimal maximumAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo... children) {
        BigDecimal result = null;
        for (ChildInfo child : children) {
            result = DecimalMath.sumNullable(result, additionalChildAmount(taxGlobals, child));
        }
        return result;
    }

    protected BigDecimal additionalChildAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        // No additional amount per child here; subclasses may override this.
        return null;
    }

}
