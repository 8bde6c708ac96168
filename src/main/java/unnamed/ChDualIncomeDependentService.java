package unnamed;

import static java.math.BigDecimal.ZERO;
import static unnamed.DecimalMath.add;
import static unnamed.DecimalMath.atMost;
import static unnamed.DecimalMath.max;
import static unnamed.DecimalMath.min;
import static unnamed.DecimalMath.multiply;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcBusiness.BusinessId;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class ChDualIncomeDependentService extends UTCAbstractTaxCalcService<DeductionConfig> implements BusinessDeductionService {

	/**
	 * A business with relevant collaboration is split evenly between both partners.
	 */
	private static final BigDecimal HALF_SHARE = new BigDecimal("0.5");

	public ChDualIncomeDependentService(final ITaxRegistry registry, final DeductionConfig serviceConfig) {
		super(registry, serviceConfig);
	}

	@Override
	public boolean requires(IUtcId id) {

		// Switches without a default fall through to false for unlisted ids.
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
			case IsCouple:
				return true;
			}
		} else if (id instanceof IUtcBusiness.BusinessId) {
			switch ((BusinessId) id) {
			case Revenue:
			case RelevantCollaboration:
			case Owner:
				return true;
			}
		} else if (id instanceof IUtcRevenue.RevenueId) {
			switch ((RevenueId) id) {
			case DualIncomeDependentBaseP1:
			case DualIncomeDependentBaseP2:
			case DualIncomeDependentMaxP1:
			case DualIncomeDependentMaxP2:
				return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal businessDeduction(IUtcTaxGlobalsCH globals, IUtcRevenue revenue, IUtcBusiness businesses[]) {
		// considering only couples
		if (globals.isCouple()) {
			// initializes the base for p1
			BigDecimal baseP1 = null;
			// initializes the base for p2
			BigDecimal baseP2 = null;
			if (businesses != null) {
				for (IUtcBusiness b : businesses) {
					// With relevant collaboration, the owner is ignored and each side gets half
					// the revenue.
					if (b.hasRelevantCollaboration()) {
						// relevant branch only collaboration matters
						// 50% of business goes to each side
						final BigDecimal businessRevenue = multiply(b.getRevenue(), HALF_SHARE);
						baseP1 = add(baseP1, businessRevenue);
						baseP2 = add(baseP2, businessRevenue);
					} else {
						// depending on the owner, the revenue goes either to p1 or p2
						switch (b.getOwner()) {
						case P1:
							baseP1 = add(baseP1, b.getRevenue());
							break;
						case P2:
							baseP2 = add(baseP2, b.getRevenue());
							break;
						// Owners other than P1 or P2 add nothing to either base.
						default:
							break;
						}
					}

				}
			}
			// calculates the max deductible amount from the business part
			BigDecimal maxP1 = add(revenue.getDualIncomeDependentMaxP1(), baseP1);
			BigDecimal maxP2 = add(revenue.getDualIncomeDependentMaxP2(), baseP2);

			// add any external bases
			baseP1 = add(revenue.getDualIncomeDependentBaseP1(), baseP1);
			baseP2 = add(revenue.getDualIncomeDependentBaseP2(), baseP2);

			// no business or missing business data
			if (baseP1 == null || baseP1.signum() <= 0) {
				return null;
			}
			if (baseP2 == null || baseP2.signum() <= 0) {
				return null;
			}

			// available base is the sum of the two
			BigDecimal base = add(baseP1, baseP2);
			// get the configuration
			final BandLimits serviceConfig = getServiceConfig().getDualIncomeDeductionsConfig();
			// calculates the fixed percentage part
			final BigDecimal r = multiply(base, serviceConfig.threshold());
			// if necessary reduce by days
			final BigDecimal r2 = serviceConfig.step() == null ? r : atMost(r, reduceByTaxDays(globals, serviceConfig.step()));
			// cap by the lower of the two maxima, not below zero
			return atMost(r2, max(ZERO, min(maxP1, maxP2)));
		} else {
			// no deductions
			return null;
		}
	}

}
