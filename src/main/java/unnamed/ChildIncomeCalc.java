/*
 * Replaces the income deduction with an allowance that tapers with the adjusted net income.
 * incomeFactorOne starts from the CH-module factor and, unless an exemption applies, adjusts it in
 * two ways: a zero factor becomes HALF for adults in education, and a partial factor becomes FULL
 * or ZERO depending on the CH IncomeFactorService. incomeDeduction multiplies each child's tapered
 * allowance by that factor, and the limits come from the child's position among the counted
 * children.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;
import java.util.logging.Logger;

public class ChildIncomeCalc extends ChildAllowanceCalc {

	private static final Logger logger = Logger.getLogger(ChildIncomeCalc.class.getName());

	public ChildIncomeCalc(ITaxRegistry registry, DeductionConfig serviceConfig) {
		super(registry, serviceConfig);
	}

	@Override
	public boolean requires(IUtcId id) {
		if(id instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((IUtcTaxGlobalsCH.GlobalsId)id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			default:
				return false;
			}
		}
		// Unlike the base class, this also needs the adjusted net revenue, since the allowance
		// tapers on it.
		if(id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId)id) {
			case AdjustedNet:
				return true;
			default:
				return false;
			}
		}
		if(id instanceof ChildSupportInput) {
			switch ((ChildSupportInput)id) {
			default:
				return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal incomeFactorOne(EducationPhase phase, IUtcTaxGlobalsCH globals, ChildInfo child) {
		BigDecimal taxCalcFactor = getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class)
				.incomeFactor(phase, globals, child);
		if(!isExempt(child)) {
			// only apply half if factor not yet defined and if not minor child.
			if(taxCalcFactor == null || taxCalcFactor.signum() == 0) {
				if (!isMinorChild(globals, child)) {
					if (child.isInEducation() || Boolean.TRUE.equals(child.getRetraining()) || Boolean.TRUE.equals(child.getApprenticeship())) {
						taxCalcFactor = HALF_FACTOR;
					}
				}
			} else if(taxCalcFactor.signum() != 0 && taxCalcFactor.compareTo(FULL_FACTOR) != 0) {
				// A partial factor, neither zero nor FULL, is settled by the general income factor
				// service: any non-null result makes it FULL, and a null result makes it ZERO.
				BigDecimal revFactor = getTaxCalcService(ModuleType.CH, IncomeFactorService.class)
						.incomeFactor(globals, child);
				if(revFactor != null){
					taxCalcFactor = FULL_FACTOR;
				} else {
					taxCalcFactor = BigDecimal.ZERO;
				}
			}
		}
		return taxCalcFactor;
	}

	// the factor is left unchanged if the exemption applies
	private boolean isExempt(ChildInfo child) {
		return (child.isInParentBusiness() || child.isExemptionEligible()) && child.isExemptionApplied();
	}

	@Override
	public BigDecimal incomeDeduction(final Set<EducationPhase> phases, final ChildFilter filter, final IUtcTaxGlobalsCH globals, final IUtcRevenue revenue, final ChildInfo... children) {
		BigDecimal ret = null;
		int index = -1;
		for(ChildInfo child : children) {
			if(filter == null || filter.appliesTo(globals, child)) {
				final BigDecimal factor = incomeFactorOne(EducationPhase.STANDARD, globals, child);
				// Children with no factor are skipped before index advances, so only counted
				// children take a position.
				if(factor == null || BigDecimal.ZERO.equals(factor)) {
					continue;
				}
				// With several children, index is the 0-based count among counted children. With a
				// single child it is the birth order, or 0 when unknown. An index of 2 or more
				// selects the higher limits.
				if(children.length > 1) {
					index++;
				} else {
					index =  getChildOrder(child);
				}
				ret = DecimalMath.add(ret, DecimalMath.multiply(calcIncomeFactor(revenue, child, index), factor));
			}
		}

		return shouldReduceInTotal() ? reduceByTaxDays(globals, ret) : ret;
	}

	private int getChildOrder(ChildInfo child) {
		if (child.getBirthOrder() == null){
			return 0;
		}
		return child.getBirthOrder();
	}

	protected BigDecimal calcIncomeFactor(IUtcRevenue revenue, final ChildInfo child, int index) {
		final BigDecimal baseIncome = null;
		// The index picks the limits, while the child number shifts the income threshold.
		return DecimalMath.add(baseIncome, new BigDecimal(calcCappedAmount(revenue.getAdjustedNet(), index, child.getChildNumber())));
	}

	// reduces the allowance by 100 per 1000 of income above the threshold, down to the lower limit
	private double calcCappedAmount(BigDecimal baseIncome, int index, int childOrder) {

		double income = 0;
		if (baseIncome != null)
			income = baseIncome.doubleValue();

		// A missing or non-positive adjusted net income gives 0, not the upper limit.
		if (income <=0) return 0;

		// The threshold starts at 62000 and rises by 10000 per child number, and at most 15 steps
		// apply. Income 80000 for child number 1 gives ceil(18000/1000)=18 steps, capped to 15, so
		// 8500 drops by 1500 to 7000. Income below the threshold gives a negative step count, and
		// the loop does not run.
		int steps = Math.min(15, Double.valueOf(Math.ceil((income - (62000 + ((childOrder-1) * 10000))) / 1000)).intValue());

		double max = getUpperLimit(index);
		double min = getLowerLimit(index);
		double childAllowance = max;

		for (int i = 0; i<steps; i++){
			childAllowance -= 100;
		}

		// The 15-step cap already stops at 8500-1500=7000 and 9500-1500=8000, which equal the
		// lower limits.
		return Math.max(min, childAllowance);
	}

	private static double getUpperLimit(int i) {
		return i < 2 ? 8500 : 9500;
	}

	private static double getLowerLimit(int i) {
		return i < 2 ? 7000 : 8000;
	}

}
