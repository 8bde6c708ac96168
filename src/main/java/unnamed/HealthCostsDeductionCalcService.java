/*
 * Computes health-cost deductions for the requested types, handicap and disease-and-accident, and
 * exposes the income-based limit that disease-and-accident costs must exceed. healthCostDeduction
 * walks the HealthCostType values in declaration order and adds the amount of each requested type
 * onto a total that starts as null. The disease-and-accident amount is the costs minus
 * healthCostLimit. That limit comes from the configured flat amount applied against the revenue's
 * retention base. Results below zero are raised to zero.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcHealthCosts.HealthCostsId;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;
import java.util.logging.Logger;

public class HealthCostsDeductionCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements HealthCostService {
    /** Logger. */
    private static final Logger logger = Logger
            .getLogger(HealthCostsDeductionCalcService.class.getName());

    public HealthCostsDeductionCalcService(ITaxRegistry registry, DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    /**
     * Only module type and tax year are needed from the globals, plus the retention base and the
     * two cost kinds this service deducts.
     */
    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof GlobalsId) {
            switch ((GlobalsId) id) {
            case ModuleType:
            case TaxYear:
                return true;
            default:
                return false;
            }
        } else if (id instanceof RevenueId) {
            switch ((RevenueId) id) {
            case DiseaseAndAccidentRetentionBase:
                return true;
            default:
                return false;
            }
        } else if (id instanceof HealthCostsId) {
            switch ((HealthCostsId) id) {
            case DISEASEANDACCIDENT:
            case HANDICAP:
                return true;
            default:
                return false;
            }
        }

        return false;
    }

    @Override
    public BigDecimal healthCostDeduction(Set<HealthCostType> deductionTypes, IUtcTaxGlobalsCH globalData, IUtcRevenue revenueData, IUtcHealthCosts healthCostData, HealthCostMode mode) {
        BigDecimal deductions = null;

        // Looping over all enum values rather than over the set gives a fixed order and skips
        // types without a case below.
        for (HealthCostType type : HealthCostType.values()) {
            if (deductionTypes.contains(type)) {
                switch (type) {
                case Handicap:
                    deductions = DecimalMath.add(deductions, calculateHandicapDeduction(globalData, revenueData, healthCostData));
                    break;
                case DiseaseAndAccident:
                    deductions = DecimalMath.add(deductions, calculateDiseaseAndAccidentDeduction(globalData, revenueData, healthCostData, mode));
                default:
                    break;
                }
            }
        }

        return deductions;
    }

    /**
     * Handicap costs are passed through in full, with no limit or revenue check; the extra
     * parameters are unused here.
     */
    private BigDecimal calculateHandicapDeduction(IUtcTaxGlobalsCH globalData, IUtcRevenue revenueData, IUtcHealthCosts healthCostData) {
        // return the complete amount
        return DecimalMath.orDefault(healthCostData.getHandicapCosts(), null);
    }

    private BigDecimal calculateDiseaseAndAccidentDeduction(IUtcTaxGlobalsCH globalData, IUtcRevenue revenueData, IUtcHealthCosts healthCostData, HealthCostMode mode) {
        BigDecimal deductions = healthCostData.getDiseaseAndAccidentCosts();
        if (deductions == null) {
            // no deductible amount without costs
            return null;
        }

        // reduce by deduction limit on amount
        deductions = DecimalMath.subtract(deductions, healthCostLimit(revenueData, mode));
        // Costs below the limit would give a negative difference; clamping keeps the deduction
        // from reducing income further.
        if (deductions != null && DecimalMath.compare(deductions, BigDecimal.ZERO) < 0) {
            deductions = BigDecimal.ZERO;
        }

        return DecimalMath.orDefault(deductions, BigDecimal.ZERO);
    }

    @Override
    public BigDecimal healthCostLimit(IUtcRevenue revenueData, HealthCostMode mode) {
        // determine deduction rate(s)
        FlaggedAmount rates = getServiceConfig().getHealthDeductionConfig();
        // check limit
        BigDecimal limit = rates.flatAmount();
        // Without a flat amount the limit stays null and is returned as null, so the caller
        // subtracts nothing.
        if (limit != null) {
            // adjust the rate for recursive mode, or when the config flag is set in any mode other than regular
            if (mode != HealthCostMode.Regular) {
                // Recursive mode always adjusts the rate; other non-regular modes adjust only when
                // the config flag is set, and Regular never does.
                if (mode == HealthCostMode.Recursive || rates.isApplicable()) {
                    // Turns the rate into rate / (1 - rate), so a flat amount of 0.05 becomes 0.05
                    // / 0.95, about 0.0526.
                    limit = DecimalMath.divide(limit, DecimalMath.subtract(BigDecimal.ONE, limit));
                }
            }

            // The limit is derived from the retention base and the possibly adjusted rate before
            // it is rounded half-up.
            limit = DecimalMath.excessOver(revenueData.getDiseaseAndAccidentRetentionBase(), limit);
            // use zero as minimum deductible value
            if (DecimalMath.compare(limit, BigDecimal.ZERO) <= 0) {
                limit = BigDecimal.ZERO;
            }
        }

        // no limit without a configured rate
        return (limit != null) ? DecimalMath.round(limit, RoundingMode.HALF_UP, null) : null;
    }


}
