/*
 * Extends TaxCalcConfig with the deduction parameters: child ages and amounts, asset and income
 * allowances, and insurance and support amounts. It also gives access to helper objects for
 * insurance, dual income, donations, health, pillar 3a, social security and per-capita income and
 * assets.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public interface DeductionConfig extends TaxCalcConfig
{
    int childLegalAge();
    int childSchoolAge();
    int childSchoolEndAge();
    double childIncomeLimit();
    double childDeductionAmount(int counter);
    double childDeductionAgeIncrement(int age);
    /**
     * In TaxDeductionConfigImpl these BigDecimal amounts come back as null rather than as zero or
     * a negative value. The Increment methods there return the difference to the single amount.
     */
    BigDecimal assetDeductionSingle();
    BigDecimal assetDeductionCoupleIncrement();
    BigDecimal assetDeductionSingleParentIncrement();
    BigDecimal assetDeductionMinorChild();
    BigDecimal incomeDeductionSingle();
    BigDecimal incomeDeductionSingleParentIncrement();
    BigDecimal incomeDeductionCoupleIncrement();
    int childMaxAgeExternalCare();
    double childMaxExternalCareDeductionAmount();
    double childSupportDeductionAmount();
    double parentsTariffDeductionAmount();
    double childInsuranceDeductionAmount(boolean isChild);
    double personInsuranceDeductionAmount();
    double personSupportDeductionAmount();
    double personSupportSpendAmount();
    
    DeductionCalculator getInsuranceDeductionsConfig();
    BandLimits getDualIncomeDeductionsConfig();
    RateTable getDonationDeductionConfig();
    FlaggedAmount getHealthDeductionConfig();
    AmountLimits getPillar3aDeductionConfig();
    ComponentAmounts getSocialSecurityConfig();
    
    /** Grenzbetrag für die Befreiung von der Feuerwehrpflicht. */ 
    BigDecimal fireserviceExempt();
    
    IPerCapita getIncomeDeductionConfig();
    IPerCapita getAssetDeductionConfig();
}
