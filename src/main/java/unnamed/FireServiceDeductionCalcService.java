/*
 * Computes the deduction for fire-service pay by multiplying each taxpayer's fire-service amount
 * by the configured exemption rate and adding the products into one total. requires tells the
 * framework which globals and personal-revenue values that calculation reads.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue.Id;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Deduction service providing the revenue deduction for fire-service pay.
 */
public class FireServiceDeductionCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements PersonalRevenueService {

    public FireServiceDeductionCalcService(ITaxRegistry registry, DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    /**
     * Accepts the period, module type and tax year globals and only the FireService
     * personal-revenue id; any other id type yields false.
     */
    @Override
    public boolean requires(IUtcId id) {

        if (id instanceof GlobalsId) {
            switch ((GlobalsId) id) {
            case PeriodFrom:
            case PeriodTo:
            case ModuleType:
            case TaxYear:
                return true;
            default:
                return false;
            }
        } else if (id instanceof Id) {
            switch ((Id) id) {
            case FireService:
                return true;
            default:
                return false;
            }
        }

        return false;

    }

    @Override
    public BigDecimal personalRevenueDeduction(IUtcTaxGlobalsCH globalData, IUtcPersonalRevenue... taxpayerData) {
        // Staying null is the result when no exemption rate is configured or no taxpayer is
        // passed.
        BigDecimal deductions = null;
        // determine deductions only if an exemption is configured
        BigDecimal percentage = getServiceConfig().fireserviceExempt();
        if (percentage != null) {
            // add all tax deductions for the taxpayers
            for (IUtcPersonalRevenue taxpayer : taxpayerData) {
                // Each taxpayer's product is folded into the running total, so for a couple both
                // amounts are summed into one deduction.
                deductions = DecimalMath.add(deductions, DecimalMath.multiply(taxpayer.getFireService(), percentage));
            }
        }

        return deductions;
    }


}
