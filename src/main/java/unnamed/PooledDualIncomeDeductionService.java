/*
 * Computes the couple deduction for a variant in which a jointly run business pools both spouses'
 * incomes. businessDeduction adds each business's revenue to its owner, or half to each spouse
 * under relevant collaboration. It then takes the pooled sum when any business is joint, and the
 * smaller income otherwise, and bounds it with the step value adjusted through reduceByTaxDays. No
 * personal contributions are subtracted and no threshold factor applies, so requires leaves out
 * those inputs and the business dual income base.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class PooledDualIncomeDeductionService extends UTCAbstractTaxCalcService<DeductionConfig> implements BusinessDeductionService {

    private static final Logger LOGGER = Logger.getLogger(PooledDualIncomeDeductionService.class.getName());

    private static final BigDecimal HALF_RATE = new BigDecimal("0.5");

    public PooledDualIncomeDeductionService(final ITaxRegistry registry, final DeductionConfig calcConfig) {
        super(registry, calcConfig);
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
                case RelevantCollaboration:
                case Owner:
                    return true;
            }
        } else if (id instanceof IUtcRevenue.RevenueId) {
            switch ((IUtcRevenue.RevenueId) id) {
                case DualIncomeDependentBaseP1:
                case DualIncomeDependentBaseP2:
                    return true;
            }
        }
        return false;
    }

    @Override
    public BigDecimal businessDeduction(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcBusiness[] businesses) {
        if (!globals.isCouple()) {
            return null;
        }

        boolean hasCollaboration = false;
        BigDecimal amountP1 = revenue.getDualIncomeDependentBaseP1();
        BigDecimal amountP2 = revenue.getDualIncomeDependentBaseP2();
        if (businesses != null) {
            for (final IUtcBusiness business : businesses) {
                // Joint businesses always use plain revenue here, split evenly, so revenue of
                // 30000 adds 15000 to each spouse.
                if (business.hasRelevantCollaboration()) {
                    hasCollaboration = true;
                    final BigDecimal rx = DecimalMath.multiply(business.getRevenue(), HALF_RATE);
                    amountP1 = DecimalMath.add(amountP1, rx);
                    amountP2 = DecimalMath.add(amountP2, rx);
                } else {
                    // An owner other than P1 or P2 matches no case, so that business's revenue is
                    // left out of both incomes.
                    switch (business.getOwner()) {
                        case P1:
                            amountP1 = DecimalMath.add(amountP1, business.getRevenue());
                            break;
                        case P2:
                            amountP2 = DecimalMath.add(amountP2, business.getRevenue());
                            break;
                    }
                }
            }
        }
        // The positivity checks apply only without collaboration; with a joint business the pooled
        // sum is used without checking either spouse's own income.
        if (!hasCollaboration) {
            if (amountP1 == null || amountP1.signum() <= 0) {
                return null;
            }
            if (amountP2 == null || amountP2.signum() <= 0) {
                return null;
            }
        }

        // with a joint business both incomes are pooled, otherwise the lower one counts
        final BigDecimal amount = hasCollaboration
            ? DecimalMath.add(amountP1, amountP2)
            : DecimalMath.min(amountP1, amountP2);
        // The step comes from the same band config as in the other variants and is adjusted
        // through reduceByTaxDays for these globals.
        final BigDecimal step = reduceByTaxDays(globals, getServiceConfig().getDualIncomeDeductionsConfig().step());
        // The amount passes through DecimalMath.cap with the step, then through DecimalMath.cap
        // again with the amount itself, and that result is returned.
        return DecimalMath.cap(DecimalMath.cap(amount, step), amount);
    }
}
