package unnamed;

import static unnamed.DecimalMath.add;
import static unnamed.DecimalMath.atLeast;
import static unnamed.DecimalMath.atMost;
import static unnamed.DecimalMath.min;
import static unnamed.DecimalMath.multiply;
import static unnamed.DecimalMath.subtract;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ChDualIncomeDeductionService extends DualIncomeDeductionService {

	public ChDualIncomeDeductionService(ITaxRegistry registry, DeductionConfig serviceConfig) {
		super(registry, serviceConfig);
	}

	@Override
	public BigDecimal businessDeduction(IUtcTaxGlobalsCH globals, IUtcRevenue revenue, IUtcBusiness businesses[]) {
		// Only couples qualify; a single taxpayer always gets null.
		if (globals.isCouple()) {
			// get the config
			final BandLimits bands = getServiceConfig().getDualIncomeDeductionsConfig();
			// get the bases for the deductions if set
			BigDecimal baseP1 = revenue.getDualIncomeDependentBaseP1();
			BigDecimal baseP2 = revenue.getDualIncomeDependentBaseP2();
			boolean relevantCollaboration = false;
			if (businesses != null) {
				for (IUtcBusiness b : businesses) {
					// A business's own dual income base takes precedence over its revenue.
					final BigDecimal businessBase = b.getDualIncomeBase() != null ? b.getDualIncomeBase() : b.getRevenue();
					// determine if a collaboration is relevant
					relevantCollaboration |= b.hasRelevantCollaboration();
					// Every owner other than P2, including collaborations, is counted on the P1
					// side.
					if (b.getOwner() == IUtcBusiness.Owner.P2)
						baseP2 = add(baseP2, businessBase);
					else
						// owner or collaboration are added the same base
						baseP1 = add(baseP1, businessBase);
				}
			}
			// compute the deductions
			// deduction for p1
			final BigDecimal r1 = subtract(baseP1, revenue.getPersonalContributionsP1());
			// deduction for p2
			final BigDecimal r2 = subtract(baseP2, revenue.getPersonalContributionsP2());
			final BigDecimal r;
			// One relevant collaboration anywhere switches from the lower of the two incomes to
			// their positive sum.
			if (relevantCollaboration) {
				// relevant collaboration: the combined income must be positive
				r = add(r1, r2);
				if (r == null || r.signum() <= 0) {
					// no deductions allowed
					return null;
				}
			} else {
				// standard case: both incomes must be positive, the lower one counts
				if (r1 == null || r1.signum() <= 0 || r2 == null || r2.signum() <= 0) {
					// no deductions allowed
					return null;
				}
				r = min(r1, r2);
			}
			final BigDecimal r2a = multiply(r, bands.threshold());
			// if necessary reduce by days
			BigDecimal r2b = bands.step() == null ? r2a : atMost(r2a, reduceByTaxDays(globals, bands.step()));
			if (bands.limit() != null) {
				// The minimum is first limited to r, so the floor never exceeds the income that
				// counts. For example, with r = 5000, rate 0.5 and a minimum of 8100, the result
				// is 5000.
				r2b = atLeast(r2b, atMost(r, reduceByTaxDays(globals, bands.limit())));
			}
			return r2b;
		} else {
			// no deductions
			return null;
		}
	}
}
