package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.Set;

/**
 * The calculator of the prorated child supplementary tax allowances.
 */
public class ProratedChildBenefitCalc extends AbstractChildFactorService<DeductionConfig>
        implements EducationPhaseDeductionService {

    public ProratedChildBenefitCalc(ITaxRegistry registry, SocialDeductionConfig calcConfig) {
        super(registry, calcConfig);
    }

    public SocialDeductionConfig getCalcConfig() {
        // Must call super: getServiceConfig is overridden below to return this method, so an
        // unqualified call would recurse.
        return (SocialDeductionConfig)super.getServiceConfig();
    }

    @Override
    public BigDecimal educationPhaseDeduction(Set<EducationPhase> educationPhases, IUtcTaxGlobalsCH taxGlobals,
            ChildInfo... children) {
        BigDecimal result = null;
        for (ChildInfo child : children) {
            result = DecimalMath.sumNullable(result, calculateAmount(taxGlobals, child));
        }
        return result;
    }

    /**
     * Reduces the deduction by the child's income above the fixed amount plus its additional income.
     *
     * @param child       the child
     * @param deduction   the deduction before the limit
     * @return BigDecimal.ZERO when the assets exceed the limit or the income reaches the deduction,
     *         otherwise the reduced deduction
     */
    private BigDecimal applyIncomeLimit(ChildInfo child, BigDecimal deduction) {
        // Assets above the configured third rate cancel the deduction outright, before any income
        // is looked at.
        if (child.getOwnAssets() != null && child.getOwnAssets().doubleValue() > getCalcConfig().getThirdRate()) {
            return BigDecimal.ZERO;
        }
        BigDecimal income = BigDecimal.ZERO;
        // Only income above the fixed amount counts, while additional income counts in full.
        // Example: fixed amount 5000, income 7000 and additional 500 count as 2500. A deduction of
        // 3000 then becomes 500, and one of 2000 becomes zero.
        if (child.getOwnIncome() != null && child.getOwnIncome().doubleValue() > getCalcConfig().getFixedAmount().doubleValue()) {
            income = child.getOwnIncome().subtract(getCalcConfig().getFixedAmount());
        }
        if (child.getAdditionalIncome() != null) {
            income = income.add(child.getAdditionalIncome());
        }
        // Income equal to the deduction yields zero through the subtraction, and income above it
        // yields zero directly.
        return income.doubleValue() <= deduction.doubleValue() ? deduction.subtract(income) : BigDecimal.ZERO;
    }

    /*
     * (non-Javadoc)
     * 
     * Amount for a child cared at home or extended, prorated by months based on the start or end date and
     * limited by the child's income.
     */
    private BigDecimal calculateAmount(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        // Care at home takes precedence over extended. A child that is neither gets null, not
        // zero.
        if (child.isCareAtHome()) {
            return applyIncomeLimit(child, prorateByMonths(taxGlobals, child, new BigDecimal(getCalcConfig().getSecondRate())));
        }
        else if (child.isExtended()) {
            return applyIncomeLimit(child, prorateByMonths(taxGlobals, child, new BigDecimal(getCalcConfig().getFirstRate())));
        }
        return null;
    }

    @Override
    public boolean requires(IUtcId id) {
        boolean depends = false;
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId)id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    depends = true;
                    break;
            }
        }
        else if (id instanceof ChildSupportInput) {
            // Unlike the sibling calculators, OwnIncome is a dependency here because
            // applyIncomeLimit reads the child's income.
            switch ((ChildSupportInput)id) {
                case IsLivingInSharedHousehold:
                    depends = false;
                    break;
                default:
                    depends = true;
            }
        }
        return depends;
    }

    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH taxGlobals, ChildInfo child) {
        return null;
    }

    /**
     * Prorates the deduction by months when the start date or the end date falls in the tax year.
     */
    private BigDecimal prorateByMonths(IUtcTaxGlobalsCH taxGlobals,
            ChildInfo child, BigDecimal originalDeduction)
    {
        if (originalDeduction == null) {
            return null;
        }
        SocialDeductionConfig deductionConfig = getCalcConfig();
        final Date startDate = child.getStartDate();
        // A start date in the tax year wins over an end date in the same year, so only one
        // proration applies.
        if (startDate != null && DateUtil.getYear(startDate) == deductionConfig.getTaxYear()) {
            // For month value m this keeps 12 - m twelfths. A deduction of 1200 with m = 2 gives
            // 1200 / 12 * 10 = 1000.
            final int months = 12 - DateUtil.getMonth(startDate);
            // The MathContext is needed because dividing by 12 often has no terminating decimal,
            // and divide without one would throw ArithmeticException.
            return originalDeduction.divide(new BigDecimal(12), MathContext.DECIMAL128)
                    .multiply(new BigDecimal(months));
        }
        final Date endDate = child.getEndDate();
        if (endDate != null && DateUtil.getYear(endDate) == deductionConfig.getTaxYear()) {
            // For month value m this removes m + 1 twelfths. 1200 with m = 2 gives 1200 - 100 * 3
            // = 900.
            final int fixedMonths = DateUtil.getMonth(endDate) + 1;
            return DecimalMath.subtract(originalDeduction,
                    originalDeduction.divide(new BigDecimal(12), MathContext.DECIMAL128)
                            .multiply(new BigDecimal(fixedMonths)));
        }
        // Absent dates, or dates outside the tax year, leave the deduction whole.
        return originalDeduction;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getCalcConfig();
    }

}
