package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Tax-deductible costs when care outside the home.
 */
public class ExternalCareDeductionCalc extends AbstractChildFactorService<DeductionConfig>
        implements EducationPhaseDeductionService {

    public ExternalCareDeductionCalc(ITaxRegistry registry,
            AmountLimitConfig calcConfig) {
        super(registry, calcConfig);
    }

    public AmountLimitConfig getCalcConfig() {
        // Must call super, since getServiceConfig is overridden below to return this method.
        return (AmountLimitConfig)super.getServiceConfig();
    }

    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH taxGlobals,
            ChildInfo... children) {
        BigDecimal amount = null;
        for (ChildInfo child : children) {
            BigDecimal childAmount = calculateByScope(educationPhases, taxGlobals, child);
            amount = DecimalMath.sumNullable(amount, childAmount);
        }
        // Child amounts are already reduced by tax days in calculateByScope, so the sum is not.
        return shouldReduceInTotal() ? reduceByTaxDays(taxGlobals, amount) : amount;
    }

    /**
     * Deduction for one child by education phase: in the standard phase the base amount for care at home; for
     * external residence the external care cost, at most the extra amount. Both amounts are reduced by tax days.
     */
    private BigDecimal calculateByScope(Set<EducationPhase> educationPhases,
            IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {

        // STANDARD is checked first, so a set holding both phases never reaches the external
        // branch. In the standard phase, a child not cared at home gets null.
        if (educationPhases.contains(EducationPhase.STANDARD)) {
            if (child.isCareAtHome()) {
                BigDecimal result = new BigDecimal(getCalcConfig().getBaseAmount());
                return reduceByTaxDays(taxGlobals, result);
            }
        }
        else if (educationPhases.contains(EducationPhase.RESIDENCE_EXTERNAL) && child.getExternalCareCosts() != null
                && BigDecimal.ZERO.compareTo(child.getExternalCareCosts()) < 0) {
            // Only a positive external care cost qualifies; a null or zero cost gives null.
            BigDecimal result = new BigDecimal(getCalcConfig().getExtraAmount());
            BigDecimal prorated = reduceByTaxDays(taxGlobals, result);
            // The smaller of the cost and the prorated extra amount wins. Example: extra 6000
            // reduced to 3000 with a cost of 2000 gives 2000.
            return DecimalMath.min(child.getExternalCareCosts(), prorated);
        }
        return null;
    }

    @Override
    public boolean requires(IUtcId id) {
        // Depends on module type, period and tax year, and on every child input except OwnIncome
        // and IsLivingInSharedHousehold.
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId)id) {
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
                case IsLivingInSharedHousehold:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        return null;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getCalcConfig();
    }

    /**
     * The amount per child is already reduced by tax days and does not need to be prorated at top level.
     */
    @Override
    protected boolean shouldReduceInTotal() {
        return false;
    }

}
