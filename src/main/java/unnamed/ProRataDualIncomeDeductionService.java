/*
 * Couple deduction variant that reuses the parent's input list and half rate but subtracts no
 * personal contributions. Incomes are gathered as in the parent, and the smaller one, if both are
 * positive, is scaled by the threshold and bounded by the step. It is then combined through
 * DecimalMath.atLeast with the tax-day adjusted limit itself, rather than with a cap of the
 * income.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ProRataDualIncomeDeductionService extends DualIncomeDeductionService {

    public ProRataDualIncomeDeductionService(final ITaxRegistry registry, final DeductionConfig config) {
        super(registry, config);
    }

    @Override
    public BigDecimal businessDeduction(final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final IUtcBusiness[] businesses) {
        if (!globals.isCouple()) {
            return null;
        }

        final BandLimits config = getServiceConfig().getDualIncomeDeductionsConfig();
        BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
        BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();
        if (businesses != null) {
            for (final IUtcBusiness business : businesses) {
                // As in the parent, a business's dual income base wins over its revenue, and
                // owners other than P2 count for P1.
                BigDecimal amount = business.getDualIncomeBase() != null
                    ? business.getDualIncomeBase()
                    : business.getRevenue();
                if (business.hasRelevantCollaboration()) {
                    amount = DecimalMath.multiply(amount, HALF_RATE);
                    revenueP1 = DecimalMath.add(revenueP1, amount);
                    revenueP2 = DecimalMath.add(revenueP2, amount);
                } else if (business.getOwner() == IUtcBusiness.Owner.P2) {
                    revenueP2 = DecimalMath.add(revenueP2, amount);
                } else {
                    revenueP1 = DecimalMath.add(revenueP1, amount);
                }
            }
        }
        // P1 is checked first; a missing or non-positive income for either spouse yields null.
        if (revenueP1 == null || revenueP1.signum() <= 0) {
            return null;
        }
        if (revenueP2 != null && revenueP2.signum() > 0) {
            // Example: incomes of 50000 and 30000 with a threshold of 0.5 give 15000 before the
            // step and limit are applied.
            BigDecimal deduction = DecimalMath.multiply(DecimalMath.min(revenueP1, revenueP2), config.threshold());
            if (config.step() != null) {
                deduction = DecimalMath.cap(deduction, reduceByTaxDays(globals, config.step()));
            }
            if (config.limit() != null) {
                // Unlike the parent, the limit is applied as given after reduceByTaxDays, without
                // first capping it by the smaller income.
                deduction = DecimalMath.atLeast(deduction, reduceByTaxDays(globals, config.limit()));
            }
            return deduction;
        }
        return null;
    }
}
