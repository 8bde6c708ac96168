package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Per-person factors that AbstractInsuranceDeductionService sums. The implementations here return
 * null rather than zero when a person contributes nothing, and 1 for a full factor.
 */
public interface FactorCalculator {

    /**
     * Calculates the factor of relevance for the calculation of an income related deduction for a given child
     *
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the relevant child of the tax payer
     * @return the factor by which the standard deduction is reduced or increased
     */
    BigDecimal incomeFactor(IUtcTaxGlobalsCH globals,  ChildInfo childInfo);

    /**
     * Calculates the factor of relevance for the calculation of an asset related deduction for a given child
     * 
     * @param globals
     *            the globals of the tax calculation
     * @param childInfo
     *            the information known about the relevant child of the tax payer
     * @return the factor by which the standard deduction is reduced or reset to 0
     */
    BigDecimal assetFactor(IUtcTaxGlobalsCH globals,ChildInfo childInfo);

    /**
     * Calculates the factor of relevance for the calculation of an asset related deduction for a given supported person
     *
     * @param globals
     *            the globals of the tax calculation
     * @param supportedPersonData
     *            the information known about the relevant supported person
     * @return the factor that defines if the deduction value will be applied
     */
    BigDecimal supportedPersonFactor(IUtcTaxGlobalsCH globals,InsurancePersonData supportedPersonData);
}
