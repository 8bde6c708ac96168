package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcBusiness.BusinessId;
import com.beltavia.utc.calc.core.IUtcBusiness.Owner;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Dual-income deduction for couples, built from both persons' dual-income bases plus the bases of
 * the businesses they own.
 */
public class DualIncomeDeductionCalcService extends UTCAbstractTaxCalcService<DeductionConfig> implements BusinessDeductionService {

    public DualIncomeDeductionCalcService(ITaxRegistry registry, DeductionConfig serviceConfig) {
        super(registry, serviceConfig);
    }

    /**
     * Lists the inputs this service reads. Every other id, including ids of any other type, is
     * reported as not required.
     */
    @Override
    public boolean requires(IUtcId id) {

        if (id instanceof GlobalsId) {
            switch ((GlobalsId) id) {
            case IsCouple:
            case PeriodFrom:
            case PeriodTo:
            case ModuleType:
            case TaxYear:
                return true;
            default:
                return false;
            }
        } else if (id instanceof RevenueId) {
            switch ((RevenueId) id) {
            case DualIncomeDependentBaseP1:
            case DualIncomeDependentBaseP2:
                return true;
            default:
                return false;
            }
        } else if (id instanceof BusinessId) {
            switch ((BusinessId) id) {
            case Revenue:
            case DualIncomeBase:
            case RelevantCollaboration:
            case Owner:
                return true;
            default:
                return false;
            }
        }

        return false;

    }

    /**
     * Returns null whenever there is no dual-income situation: not a couple, no values at all, one
     * person's value only without relevant collaboration, or a missing or negative basis.
     */
    @Override
    public BigDecimal businessDeduction(IUtcTaxGlobalsCH globalData, IUtcRevenue revenueData, IUtcBusiness[] businesses) {

        if (globalData.isCouple()) {

            // determine revenues and base values from the provided business objects
            BigDecimal revenue1 = revenueData.getDualIncomeDependentBaseP1(), revenue2 = revenueData.getDualIncomeDependentBaseP2();
            boolean relevantCollaboration = false;
            // A null business array leaves both persons' values as read from the revenue data.
            if (businesses != null) {
                for (IUtcBusiness business : businesses) {
                    // use the dual income base if set, the business revenue otherwise
                    BigDecimal base = (business.getDualIncomeBase() != null) ? business.getDualIncomeBase() : business.getRevenue();
                    // any business indicating relevant collaboration sets the whole sum for further calculation
                    relevantCollaboration |= business.hasRelevantCollaboration();
                    // allocate business base to the appropriate taxable person
                    if (business.getOwner() == Owner.P2) {
                        revenue2 = DecimalMath.add(revenue2, base);
                    } else {
                        // Any owner other than P2, including a null owner, counts toward the first
                        // person.
                        revenue1 = DecimalMath.add(revenue1, base);
                    }
                }
            }

            // if no revenue is set at all this is no dual income situation
            if (revenue1 == null && revenue2 == null) {
                return null;
            }
            // check if we have two values or either single value plus the sum condition
            if ((revenue1 == null || revenue2 == null) && !relevantCollaboration) {
                return null;
            }

            // find revenue basis after further checking the validity of all retrieved values
            BigDecimal revenue = relevantCollaboration ? DecimalMath.sum(revenue1, revenue2) : DecimalMath.min(revenue1, revenue2);
            // This check covers both the sum and the lower-of-two basis, so a negative basis gives
            // no deduction rather than a negative one.
            if (revenue == null || revenue.signum() < 0) {
                return null;
            }

            BandLimits config = getServiceConfig().getDualIncomeDeductionsConfig();
            BigDecimal deductions = DecimalMath.excessOver(revenue, config.threshold());

            if (config.step() != null) {
                // reduce the step based on the contributing tax days; with relevant collaboration it replaces the deductions
                BigDecimal factor = reduceByTaxDays(globalData, config.step());
                // With relevant collaboration, the excess computed above is discarded and the
                // reduced step alone becomes the deduction.
                deductions = relevantCollaboration ? factor : DecimalMath.multiply(deductions, factor);
            }

            if (config.limit() != null) {
                // reduce the maximum deduction based on the contributing tax days
                BigDecimal threshold = DecimalMath.multiply(revenue, reduceByTaxDays(globalData, config.limit()));
                deductions = DecimalMath.deductNullable(deductions, threshold);
            }

            return deductions;

        } else {
            return null;
        }

    }

}
