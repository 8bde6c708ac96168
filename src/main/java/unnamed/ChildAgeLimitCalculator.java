/*
 * Works out a per-child deduction equal to the part of a child's education costs above a base
 * amount, capped at a rate amount, and adds these up over all children. Both base and rate come
 * from the BaseAmounts config and pass through reduceByTaxDays before use. A child counts only
 * when the age-based income factor and its education costs are both present, and such a child
 * contributes null to the sum.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class ChildAgeLimitCalculator extends AbstractChildFactorService<DeductionConfig> implements EducationPhaseDeductionService {
    public ChildAgeLimitCalculator(ITaxRegistry registry, AppenzellAusserrhodenModule config) {
        super(registry, config);
    }

    public BaseAmounts getDeductionConfig() {
        return (BaseAmounts) super.getServiceConfig();
    }

    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> eduState, IUtcTaxGlobalsCH taxInput, ChildInfo... children) {
        // Stays null when no children are passed, because the loop never runs.
        BigDecimal amount = null;
        for (ChildInfo child : children) {
            amount = DecimalMath.add(amount, calculateAmount(taxInput, child));
        }
        return amount;
    }

    private BigDecimal calculateAmount(final IUtcTaxGlobalsCH taxInput, final ChildInfo childInfo) {
        BigDecimal factor = getAgeFactor(taxInput, childInfo);
        BigDecimal age = childInfo.getEducationCosts();
        if (null == factor || null == age) {
            return null;
        }

        // Example ignoring tax-day reduction: costs 5000, base 3000 and rate 1500 give
        // min(max(2000, 0), 1500) = 1500, while costs of 2500 give 0.
        BigDecimal max = reduceByTaxDays(taxInput, getDeductionConfig().baseAmount());
        BigDecimal rate = reduceByTaxDays(taxInput, getDeductionConfig().rateAmount());

        // Betrag über dem Grundbetrag, mindestens 0, höchstens rate
        return DecimalMath.min(DecimalMath.max(DecimalMath.subtract(age, max), BigDecimal.ZERO), rate);
    }

    /**
     * Picks the factor rule by age: isMinorChild selects incomeFactorBelowAgeLimit, any other
     * child incomeFactorAboveAgeLimit.
     */
    private BigDecimal getAgeFactor(IUtcTaxGlobalsCH requestData, ChildInfo child) {
        if (isMinorChild(requestData, child)) {
            return incomeFactorBelowAgeLimit(child, requestData);
        }

        return incomeFactorAboveAgeLimit(child, requestData);
    }

    /**
     * Needs the module type, period bounds and tax year among the globals, and every child input
     * except OwnIncome and IsLivingInSharedHousehold; any other id is not required.
     */
    @Override
    public boolean requires(IUtcId input) {
        if (input instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) input) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
            }
        } else if (input instanceof ChildSupportInput) {
            switch ((ChildSupportInput) input) {
                case OwnIncome:
                case IsLivingInSharedHousehold:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * There is no asset factor for this deduction, so it always returns null.
     */
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH requestObject, ChildInfo object) {
        return null;
    }

    /**
     * Returns the config through getDeductionConfig, which reads super.getServiceConfig, so this
     * override does not call itself.
     */
    @Override
    public DeductionConfig getServiceConfig() {
        return getDeductionConfig();
    }
}
