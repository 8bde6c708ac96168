package unnamed;

import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.IRamp;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

/**
 * The deduction for modest incomes: the household's amount of the module's modest-income
 * configuration (the increment of a couple, a single parent or a single person, the basic amount
 * and one increment per child), lowered step by step by the ramps as the net revenue rises, and
 * at most the costs the taxable person declares.
 */
public class CouplesAllowanceService extends UTCAbstractTaxCalcService<DeductionConfig> implements RevenueDeductionService {

	public CouplesAllowanceService(ITaxRegistry registry, DeductionConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof GlobalsId) {
			switch ((GlobalsId) id) {
				case IsCouple:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;
				default:
					return false;
			}
		}
		return id == RevenueId.Net;
	}

	@Override
	public BigDecimal revenueDeduction(Set<RevenueDeductionType> types, IUtcTaxGlobalsCH globals, ChildInfo[] child,
			IUtcRevenue revenue, BigDecimal baseAlimony) {
		IPerCapita cfg = ((TaxDeductionConfigImpl) getServiceConfig()).getModestIncomeDeductionConfig();
		if (cfg == null || !types.contains(RevenueDeductionType.DEFAULT)) {
			return null;
		}
		int children = (child == null) ? 0 : child.length;
		BigDecimal increment = globals.isCouple() ? cfg.getCoupleIncrement()
				: (children > 0 ? cfg.getSingleParentIncrement() : cfg.getSingleIncrement());
		BigDecimal d = DecimalMath.add(cfg.getBasic(), increment,
				DecimalMath.multiply(BigDecimal.valueOf(children), cfg.get(IPerCapita.Keys.ChildIncrement)));
		d = DecimalMath.subtract(d, rampReduction(cfg, revenue == null ? null : revenue.getNet()));
		d = DecimalMath.max(d, BigDecimal.ZERO);
		if (baseAlimony != null) {
			d = DecimalMath.min(d, baseAlimony);
		}
		return reduceByTaxDays(globals, d);
	}

	/**
	 * Each ramp covers the revenue from the previous ramp's limit up to its own; every full step
	 * width lowers the deduction by the step height.
	 */
	private static BigDecimal rampReduction(IPerCapita cfg, BigDecimal revenue) {
		IRamp[] ramps = cfg.get(IPerCapita.Keys.Limit, IRamp[].class);
		if (ramps == null || revenue == null) {
			return null;
		}
		BigDecimal reduction = null;
		BigDecimal lastX = null;
		for (IRamp ramp : ramps) {
			BigDecimal lx = ramp.getHorizontalLimit();
			boolean done = lx == null || revenue.compareTo(lx) < 0;
			if (done) {
				lx = revenue;
			}
			BigDecimal steps = DecimalMath.divide(DecimalMath.subtract(lx, lastX), ramp.getStepWidth());
			if (steps != null) {
				reduction = DecimalMath.add(reduction,
						DecimalMath.multiply(steps.setScale(0, RoundingMode.FLOOR), ramp.getStepHeight()));
			}
			if (done) {
				break;
			}
			lastX = lx;
		}
		return reduction;
	}
}
