package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Child care deduction for parental and third-party care of children up to the maximum age for external care.
 * Both deductions are limited to the maximum external care deduction.
 */
public class ChildCareCapCalc extends ChildCareDeductionService {

    /**
     * Creates the TaxCalcService object with the given configuration.
     */
    public ChildCareCapCalc(ITaxRegistry registry, DeductionConfig config)
    {
        super(registry, config);
    }

    /**
     * The configuration object of this service
     */
    public FixedDeductionConfig getCapConfig()
    {
        // The service configuration must be a FixedDeductionConfig, otherwise this cast throws
        // ClassCastException.
        return (FixedDeductionConfig) super.getServiceConfig();
    }

    /**
     * Income factor of the ZG module for children up to the maximum age for external care, otherwise null.
     */
    @Override
    protected BigDecimal thirdPartyFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal factor = null;
        // ignore children older than childMaxAgeExternalCare
        if (isChildAgeWithin(globals, child, getCapConfig().childMaxAgeExternalCare())) {
            // Unlike the other services, the factor here comes from the ZG module.
            IncomeAssetDeductionService incomeAssetDeductionService = getTaxCalcService(ModuleType.ZG, IncomeAssetDeductionService.class);
            factor = incomeAssetDeductionService.incomeFactor(EducationPhase.STANDARD, globals, child);
        }

        return factor;
    }

    /**
     * Both care types are given only while the child's age is within 0 and the maximum age. If
     * both types are requested, the third-party result replaces the parental one.
     */
    @Override
    public BigDecimal childFactor(Set<CareProviderType> childFactorTypes, IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal childFactor = null;

        if (isChildAgeWithin(globals, child, getCapConfig().childMaxAgeExternalCare())) {
            if (includesCareType(childFactorTypes, CareProviderType.PARENTAL)) {
                childFactor = parentalFactor(globals, child);
            }

            if (includesCareType(childFactorTypes, CareProviderType.THIRD_PARTY)) {
                childFactor = thirdPartyDeduction(globals, child);
            }
        }
        return childFactor;
    }

    /**
     * The maximum age is inclusive. Negative ages never count.
     */
    private boolean isChildAgeWithin(IUtcTaxGlobalsCH globals, ChildInfo child, int maxAge) {
        int age = getChildAge(globals, child);

        return age >= 0 && age <= maxAge;
    }

    /**
     * Calculates the child caring cost deduction amount for external care: the care costs less the contribution
     * and the allowance, never negative, limited to the maximum external care deduction.
     * If the result stays below that maximum, zero is returned.
     *
     * @return the deduction, or null if there is no external care, no care costs or no factor
     */
    @Override
    protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal irratation = null;

        if (child.hasThirdPartyCare()) {
            BigDecimal careCosts = child.getExternalCareCosts();

            if (DecimalMath.compare(careCosts, BigDecimal.ZERO) > 0) {
                BigDecimal childFactor = factorByCareType(CareProviderType.THIRD_PARTY, globals, child);
                if (childFactor != null) {
                    BigDecimal contribution = child.getExternalCareReceivedContributions();
                    BigDecimal allowance = child.getCareCostAllowance();

                    BigDecimal base = new BigDecimal(getCapConfig().childMaxExternalCareDeductionAmount());
                    BigDecimal factor = childFactor;
                    // The cap is the maximum external care deduction times the factor, reduced by
                    // tax days.
                    BigDecimal deduction = DecimalMath.multiply(base, factor);
                    deduction = reduceByTaxDays(globals, deduction);
                    BigDecimal M = DecimalMath.subtract(careCosts, contribution);
                    BigDecimal N = DecimalMath.max(M, BigDecimal.ZERO);

                    BigDecimal d2 = DecimalMath.subtract(N, allowance);

                    BigDecimal difference = DecimalMath.max(d2, BigDecimal.ZERO);

                    irratation = DecimalMath.min(difference, deduction);
                    // Only a deduction that reaches the cap is kept, and the values are compared
                    // as doubles. Example: with a cap of 6000, a difference of 7000 gives 6000,
                    // while a difference of 4000 gives 0.
                    if(irratation.doubleValue() < deduction.doubleValue()){
                        irratation = BigDecimal.ZERO;
                    }
                }
            }
        }

        return irratation;
    }

    /**
     * Parental care deduction: the maximum external care deduction weighted by the third-party factor and
     * reduced by tax days. It is only given if it exceeds the third-party deduction.
     *
     * @param globals the global information about the tax subject
     * @param child   the information about the child
     * @return the deduction, or null if none is given
     */
    @Override
    protected BigDecimal parentalFactor(IUtcTaxGlobalsCH globals, ChildInfo child) {
        BigDecimal deduction = null;

        if (child.hasParentalCare()) {
            BigDecimal thirdPartyFactor = thirdPartyFactor(globals, child);
            BigDecimal parentalDeduction = new BigDecimal(getCapConfig().childMaxExternalCareDeductionAmount());
            // Outside the age range, thirdPartyFactor is null. This product is checked for null
            // below.
            BigDecimal factoredParentalDeduction = DecimalMath.multiply(parentalDeduction, thirdPartyFactor);
            factoredParentalDeduction = reduceByTaxDays(globals, factoredParentalDeduction);

            // The third-party deduction is needed here only for the comparison below.
            BigDecimal deductionBelow = thirdPartyDeduction(globals, child);


            // The parental deduction must be strictly greater than the third-party deduction.
            // Example: 6000 against 6000 gives null.
            if(factoredParentalDeduction != null && (deductionBelow == null || (deductionBelow != null && factoredParentalDeduction.doubleValue() > deductionBelow.doubleValue()))){
                deduction = factoredParentalDeduction;
            }
        }

        return deduction;
    }

    @Override
    public DeductionConfig getServiceConfig() {
        return getCapConfig();
    }
}
