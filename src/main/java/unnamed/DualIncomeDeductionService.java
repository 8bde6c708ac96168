/*
 * Computes a deduction for couples that is based on the smaller of the two spouses' incomes.
 * requires declares which globals, business and revenue inputs the calculation reads.
 * businessDeduction starts from each spouse's dependent income base and credits each business's
 * income to its owner, or half to each spouse when the business has relevant collaboration. It
 * then subtracts personal contributions and scales the smaller total by the configured threshold.
 * Finally it bounds the result with the step and limit values adjusted through reduceByTaxDays,
 * and a null result means no deduction.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class DualIncomeDeductionService extends UTCAbstractTaxCalcService<DeductionConfig> implements BusinessDeductionService {

    /**
     * Share of a jointly run business's income, and of the pooled contributions, that goes to each
     * spouse; it is protected so the pro-rata subclass can reuse it.
     */
    protected static final BigDecimal HALF_RATE = new BigDecimal("0.5");

    public DualIncomeDeductionService(final ITaxRegistry registry, final DeductionConfig deductionConfig) {
        super(registry, deductionConfig);
    }

    @Override
    public boolean requires(final IUtcId id) {
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                case IsCouple:
                    return true;
            }
        } else if (id instanceof IUtcBusiness.BusinessId) {
            switch ((IUtcBusiness.BusinessId) id) {
                case Revenue:
                case DualIncomeBase:
                case RelevantCollaboration:
                case Owner:
                    return true;
            }
        } else if (id instanceof IUtcRevenue.RevenueId) {
            switch ((IUtcRevenue.RevenueId) id) {
                case DualIncomeDependentBaseP1:
                case DualIncomeDependentBaseP2:
                case PersonalContributionsP1:
                case PersonalContributionsP2:
                    return true;
            }
        }
        return false;
    }

    @Override
    public BigDecimal businessDeduction(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcBusiness[] businesses) {
        // Single taxpayers get no deduction, and null rather than zero signals that.
        if (!globals.isCouple()) {
            return null;
        }

        final BandLimits config = getServiceConfig().getDualIncomeDeductionsConfig();
        BigDecimal amountP1 = revenue.getDualIncomeDependentBaseP1();
        BigDecimal amountP2 = revenue.getDualIncomeDependentBaseP2();
        boolean relevantCollaboration = false;
        if (businesses != null) {
            for (final IUtcBusiness business : businesses) {
                // A business-specific dual income base takes precedence over the business's plain
                // revenue.
                BigDecimal amount = business.getDualIncomeBase() != null
                    ? business.getDualIncomeBase()
                    : business.getRevenue();
                // Once any business is jointly run this flag stays set, and it switches the
                // contribution handling below for the whole couple.
                relevantCollaboration |= business.hasRelevantCollaboration();
                if (business.hasRelevantCollaboration()) {
                    // a jointly run business counts half for each spouse
                    amount = DecimalMath.multiply(amount, HALF_RATE);
                    amountP1 = DecimalMath.add(amountP1, amount);
                    amountP2 = DecimalMath.add(amountP2, amount);
                } else if (business.getOwner() == IUtcBusiness.Owner.P2) {
                    amountP2 = DecimalMath.add(amountP2, amount);
                } else {
                    amountP1 = DecimalMath.add(amountP1, amount);
                }
            }
        }
        if (relevantCollaboration) {
            // With a joint business both spouses' contributions are pooled and each bears half,
            // e.g. contributions of 4000 and 2000 take 3000 off each income; otherwise each spouse
            // subtracts only their own.
            final BigDecimal contributions = DecimalMath.multiply(DecimalMath.add(revenue.getPersonalContributionsP1(),
                    revenue.getPersonalContributionsP2()), HALF_RATE);
            amountP1 = DecimalMath.subtract(amountP1, contributions);
            amountP2 = DecimalMath.subtract(amountP2, contributions);
        } else {
            amountP1 = DecimalMath.subtract(amountP1, revenue.getPersonalContributionsP1());
            amountP2 = DecimalMath.subtract(amountP2, revenue.getPersonalContributionsP2());
        }

        // Both net incomes must be positive; if either is missing, zero or negative, the couple
        // does not qualify.
        if (amountP1 == null || amountP1.signum() <= 0) {
            return null;
        }
        if (amountP2 == null || amountP2.signum() <= 0) {
            return null;
        }

        // Example: net incomes of 60000 and 20000 with a threshold of 0.5 give 20000 × 0.5 = 10000
        // before the step and limit bounds are applied.
        final BigDecimal amount = DecimalMath.min(amountP1, amountP2);
        BigDecimal deduction = DecimalMath.multiply(amount, config.threshold());
        // Step and limit are each optional, and a null value skips its bound.
        if (config.step() != null) {
            deduction = DecimalMath.cap(deduction, reduceByTaxDays(globals, config.step()));
        }
        if (config.limit() != null) {
            deduction = DecimalMath.atLeast(deduction, DecimalMath.cap(amount, reduceByTaxDays(globals, config.limit())));
        }
        return deduction;
    }
}
