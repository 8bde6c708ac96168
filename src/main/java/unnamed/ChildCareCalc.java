package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * Child care deduction for parental and third-party care.
 * <p>
 * In the year in which the child reaches the maximum age for external care, the deductions are prorated
 * by the tax days up to the child's date in that year.
 */
public class ChildCareCalc extends ChildCareDeductionService {

    /**
     * Creates the TaxCalcService object with the given configuration.
     */
    public ChildCareCalc(ITaxRegistry registry, AmountLimitConfig config)
    {
        super(registry, config);
    }

    /**
     * The configuration object of this service
     */
    public ValaisDeductions getCareConfig()
    {
        // The service configuration must be a ValaisDeductions, otherwise this cast throws
        // ClassCastException. getServiceConfig below returns the same object through this cast.
        return (ValaisDeductions) super.getServiceConfig();
    }

    /**
     * Calculates the parental or third-party deduction for children up to the maximum age for external care.
     * If both types are requested, the third-party deduction is returned.
     *
     * @param childFactorTypes the requested care provider types
     * @param globals          the global information about the tax subject
     * @param child            the information about the child
     * @return the deduction, or null if none is given
     */
    @Override
    public BigDecimal childFactor(Set<CareProviderType> childFactorTypes, IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal childFactor = null;

        // The age test includes the year in which the child reaches the maximum age for external
        // care. The amounts for that year are prorated further down.
        if (isChildYoungerThan(globals, child, getCareConfig().childMaxAgeExternalCare())
                || getChildAge(globals, child) == getCareConfig().childMaxAgeExternalCare()) {
            if (includesCareType(childFactorTypes, CareProviderType.PARENTAL)) {
                childFactor = parentalFactor(globals, child);
            }

            // This check runs after the parental one. When both types are requested, the
            // third-party result replaces the parental one, even when it is null.
            if (includesCareType(childFactorTypes, CareProviderType.THIRD_PARTY)) {
                childFactor = thirdPartyDeduction(globals, child);
            }
        }
        return childFactor;
    }

    /**
     * Third-party care deduction: the care costs less the contribution and the allowance, never negative,
     * limited to the maximum external care deduction.
     *
     * @param globals the global information about the tax subject
     * @param child   the information about the child
     * @return the deduction, or null if there are no care costs or no factor
     */
    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal deduction = null;

        BigDecimal careCosts = child.getExternalCareCosts();

        if (DecimalMath.compare(careCosts, BigDecimal.ZERO) > 0) {
            BigDecimal childFactor = factorByCareType(CareProviderType.THIRD_PARTY, globals, child);
            if (childFactor != null) {
                BigDecimal contribution = child.getExternalCareReceivedContributions();
                BigDecimal allowance = child.getCareCostAllowance();

                // This is the cap: the maximum external care deduction times the factor, reduced
                // by tax days.
                BigDecimal thirdPartyDeductionAmount = thirdPartyDeduction(globals, childFactor, child);

                // Worked example: care costs 10000 less contribution 2000 gives 8000, floored at
                // zero. Less allowance 1000 gives 7000, floored at zero. Capped at 6000, the
                // deduction is 6000.
                BigDecimal M = DecimalMath.subtract(careCosts, contribution);
                BigDecimal N = DecimalMath.max(M, BigDecimal.ZERO);

                BigDecimal d2 = DecimalMath.subtract(N, allowance);

                BigDecimal result = DecimalMath.max(d2, BigDecimal.ZERO);

                deduction = DecimalMath.min(result, thirdPartyDeductionAmount);
            }
        }
        return deduction;
    }

    /**
     * The maximum external care deduction weighted by the factor and reduced by tax days.
     * In the year in which the child reaches the maximum age for external care it is prorated as well.
     */
    private BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH globals, BigDecimal factor, ChildInfo child) {
        BigDecimal thirdPartyDeduction = new BigDecimal(getCareConfig().childMaxExternalCareDeductionAmount());
        // The factor is applied before the tax-day reduction. Proration by the child's date
        // happens only in the year the maximum age is reached.
        BigDecimal result = reduceByTaxDays(globals, DecimalMath.multiply(thirdPartyDeduction, factor));
        if (getChildAge(globals, child) == getCareConfig().childMaxAgeExternalCare()) {
            result = prorateByChildAge(globals, child, result);
        }
        return result;
    }

    /**
     * Factor for the given care provider type.
     * <p>
     * For third-party care, a partial income factor (neither zero nor one) is replaced by the full factor
     * if the income factor service gives a factor, otherwise by null.
     */
    @Override
    public BigDecimal factorByCareType(CareProviderType careProviderType, IUtcTaxGlobalsCH globals, ChildInfo child) {
        if (careProviderType == CareProviderType.THIRD_PARTY) {
            IncomeAssetDeductionService incomeAssetDeductionService = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class);
            BigDecimal incomeFactor = incomeAssetDeductionService.incomeFactor(EducationPhase.STANDARD, globals, child);

            // Only a partial factor is replaced. Null, zero and one are returned unchanged.
            if (incomeFactor != null && incomeFactor.compareTo(BigDecimal.ZERO) != 0 && incomeFactor.compareTo(BigDecimal.ONE) != 0) {
                IncomeFactorService incomeFactorService = getTaxCalcService(ModuleType.CH, IncomeFactorService.class);
                BigDecimal assetFactor = incomeFactorService.incomeFactor(globals, child);
                if (assetFactor != null && assetFactor.compareTo(BigDecimal.ZERO) != 0) {
                    // For a partial income factor, the full factor applies only if the income
                    // factor service gives a nonzero factor. Otherwise there is no third-party
                    // factor at all.
                    return FULL_FACTOR;
                } else
                    return null;
            } else {
                return incomeFactor;
            }
        } else {
            // Parental and all other types keep the factor of the base class.
            return super.factorByCareType(careProviderType, globals, child);
        }
    }

    /**
     * Parental care deduction, reduced by the third-party deduction.
     * In the year in which the child reaches the maximum age for external care it is prorated.
     *
     * @param globals the global information about the tax subject
     * @param child   the information about the child
     * @return the deduction, or null if the child has no parental care
     */
    @Override
    protected BigDecimal parentalFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal deduction = null;

        if (child.hasParentalCare()) {

            BigDecimal parentsDeduction;
            // In the year the child reaches the maximum age, only the prorated share of the
            // parents deduction is given.
            if (getChildAge(globals, child) == getCareConfig().childMaxAgeExternalCare()) {
                parentsDeduction = prorateByChildAge(globals, child, new BigDecimal(getCareConfig().getParentsDeduction()));
            } else {
                parentsDeduction = new BigDecimal(getCareConfig().getParentsDeduction());
            }
            // The parental deduction is reduced by the third-party deduction. That deduction is
            // computed here a second time.
            if (thirdPartyDeduction(globals, child) != null) {
                parentsDeduction = parentsDeduction.subtract(thirdPartyDeduction(globals, child));
            }
            deduction = DecimalMath.add(deduction, parentsDeduction);
        }

        return deduction;
    }

    /**
     * Scales the value by the share of tax days from the start of the period up to the child's birth date
     * in the tax year.
     */
    public BigDecimal prorateByChildAge(IUtcTaxGlobalsCH globals, ChildInfo child, BigDecimal originalValue) {
        // A null value passes through, so callers can chain the proration onto amounts that may be
        // missing.
        if (originalValue == null) {
            return null;
        }

        ValaisDeductions config = getCareConfig();

        Date dateOfSuccession = globals.getPeriodFrom();

        Date dateOfDeduction = child.getBirthDate();
        // The birth day and month are kept and the year is replaced by the tax year. Calendar is
        // lenient by default, so the 29th of February moves to the 1st of March in a non-leap
        // year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateOfDeduction);
        calendar.set(Calendar.YEAR, globals.getTaxYear());
        dateOfDeduction = calendar.getTime();

        // DECIMAL128 is needed because a quotient like 1/3 has no exact decimal form, and divide
        // without a MathContext would throw ArithmeticException. Example: 120 of 360 tax days
        // gives 0.333…, so 3000 becomes 1000.
        BigDecimal factor = new BigDecimal(config.getTaxDays(dateOfSuccession, dateOfDeduction))
                .divide(new BigDecimal(config.getTaxDays()), MathContext.DECIMAL128);
        return originalValue.multiply(factor);
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getCareConfig();
    }
}
