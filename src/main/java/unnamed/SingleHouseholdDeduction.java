/*
 * Computes per-capita income and asset deductions from configuration, then lowers the income
 * deduction by a step ramp over net revenue. Each household hook (couple, single, single parent)
 * applies only when its flag is in the set. It adds the household increment, childD times the
 * child increment and, if BASIC is set, the basic amount. Income amounts are reduced by tax days
 * and asset amounts are not. applyRevenue subtracts the ramp total, and the single deduction also
 * needs the single-household flag.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.IRamp;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

/**
 * I calculate the per-capita income and asset deductions. The single deduction
 * only applies to single households, and the income deduction is reduced step
 * by step according to the net revenue.
 */
public class SingleHouseholdDeduction extends BaseDeductionCalcService {
	public SingleHouseholdDeduction(ITaxRegistry taxRegistry, DeductionConfig deductionConfig) {
		super(taxRegistry, deductionConfig);
	}

	/**
	 * Adds the single-household flag and net revenue to the inputs the base class requires. The
	 * empty default branches fall through to that check.
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsCH.GlobalsId)
			switch ((GlobalsId) id) {
				case IsSingleHousehold:
					return true;
				default:
			}

		if (id instanceof IUtcRevenue.RevenueId)
			switch ((RevenueId) id) {
				case Net:
					return true;
				default:
			}

		return super.requires(id);
	}

	IPerCapita incomeDeduction() {
		return getServiceConfig().getIncomeDeductionConfig();
	};

	IPerCapita assetDeduction() {
		return getServiceConfig().getAssetDeductionConfig();
	}

	/**
	 * childD is multiplied by the configured child increment. For example, a couple increment of
	 * 2000, childD 2 and a child increment of 500 give 3000. The basic amount is added if BASIC is
	 * set, then the sum is reduced by tax days.
	 */
	@Override
	protected BigDecimal incomeDeductionForCouple(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.COUPLE)) {
			IPerCapita cfg = incomeDeduction();
			BigDecimal ccps = cfg.getCoupleIncrement();
			BigDecimal ccpsp = DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement));

			BigDecimal d = DecimalMath.add(ccps, ccpsp);

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return reduceByTaxDays(globals, d);
		}

		return null;
	}

	@Override
	protected BigDecimal incomeDeductionForSingleNoChildren(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE)) {
			IPerCapita cfg = incomeDeduction();
			BigDecimal d = DecimalMath.add(cfg.getSingleIncrement(),
					DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement)));

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return reduceByTaxDays(globals, d);
		}

		return null;
	}

	@Override
	protected BigDecimal incomeDeductionForSingleParent(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE_PARENT)) {
			IPerCapita cfg = incomeDeduction();
			BigDecimal d = DecimalMath.add(cfg.getSingleParentIncrement(),
					DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement)));

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return reduceByTaxDays(globals, d);
		}

		return null;
	}

	/**
	 * When d is not null, ramp reductions are summed segment by segment up to net revenue and
	 * subtracted from d. Each ramp covers revenue from the previous ramp's limit up to its own
	 * limit. A null limit marks an open-ended last ramp.
	 */
	@Override
	protected BigDecimal applyRevenue(IUtcTaxGlobalsCH globals, IUtcRevenue revenue, BigDecimal d) {
		if (d != null) {
			IRamp[] ramps = incomeDeduction().get(IPerCapita.Keys.Limit, IRamp[].class);
			BigDecimal rampAmount = null;
			BigDecimal lastX = null;
			BigDecimal x = revenue.getNet();

			for (IRamp ramp : ramps) {
				BigDecimal lx = ramp.getHorizontalLimit();
				// The loop stops at the first ramp whose limit lies above the revenue, or that has
				// no limit. That segment ends at the revenue itself.
				boolean done = lx == null || DecimalMath.compare(x, lx) < 0;

				if (done)
					lx = x;

				// lx - lastX: Anzahl Stufen, Bruchteile werden abwärts gerundet.
				BigDecimal steps = DecimalMath.divide(DecimalMath.subtract(lx, lastX), ramp.getStepWidth());
				BigDecimal floorSteps = DecimalMath.round(steps, RoundingMode.FLOOR, BigDecimal.ZERO);
				// For example, with net 59500 and a segment starting at 50000 with step width 2000
				// and step height 50, 9500 / 2000 = 4.75 floors to 4 steps, a reduction of 200.
				BigDecimal l = DecimalMath.multiply(floorSteps, ramp.getStepHeight());
				rampAmount = DecimalMath.add(rampAmount, l);

				if (done)
					break;

				// lastX advances only when the revenue passes this ramp's limit, so the next ramp
				// starts where this one ended.
				lastX = lx;
			}

			d = DecimalMath.subtract(d, rampAmount);
		}

		// Floored at zero, so a ramp total larger than the deduction yields zero, not a negative
		// amount.
		return DecimalMath.max(d, BigDecimal.ZERO);
	}

	/**
	 * The single amount counts as positive only if the base check passes and the household is
	 * flagged as single.
	 */
	@Override
	protected boolean hasPositiveAmountSingle(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		return super.hasPositiveAmountSingle(globals, amount) && globals.isSingleHousehold();
	}

	/**
	 * Built like the income version, but not reduced by tax days.
	 */
	@Override
	protected BigDecimal assetDeductionForCouple(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.COUPLE)) {
			IPerCapita cfg = assetDeduction();
			BigDecimal ccps = cfg.getCoupleIncrement();
			BigDecimal ccpsp = DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement));
			BigDecimal d = DecimalMath.add(ccps, ccpsp);

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return d;
		}

		return null;
	}

	@Override
	protected BigDecimal assetDeductionForSingleNoChildren(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE)) {
			IPerCapita cfg = assetDeduction();
			BigDecimal d = DecimalMath.add(cfg.getSingleIncrement(),
					DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement)));

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return d;
		}

		return null;
	}

	@Override
	protected BigDecimal assetDeductionForSingleParent(Set<AssetDeductionType> fam, IUtcTaxGlobalsCH globals,
			BigDecimal childD, BigDecimal revenue) {
		if (fam.contains(AssetDeductionType.SINGLE_PARENT)) {
			IPerCapita cfg = assetDeduction();
			BigDecimal d = DecimalMath.add(cfg.getSingleParentIncrement(),
					DecimalMath.multiply(childD, cfg.get(IPerCapita.Keys.ChildIncrement)));

			if (fam.contains(AssetDeductionType.BASIC)) {
				BigDecimal basic = cfg.getBasic();
				d = DecimalMath.add(d, basic);
			}

			return d;
		}

		return null;
	}

	/**
	 * The single asset deduction is the full basic amount, while the income counterpart below is
	 * reduced by tax days.
	 */
	@Override
	protected BigDecimal assetDeductionForSingle(IUtcTaxGlobalsCH globals) {
		IPerCapita cfg = assetDeduction();
		return cfg.getBasic();
	}

	@Override
	protected BigDecimal incomeDeductionForSingle(IUtcTaxGlobalsCH globals) {
		IPerCapita cfg = incomeDeduction();
		return reduceByTaxDays(globals, cfg.getBasic());
	}

	/**
	 * Reuses the income child factor, so asset and income deductions count children the same way.
	 */
	@Override
	protected BigDecimal childAssetFactor(IUtcTaxGlobalsCH globals, ChildInfo... childInfo) {
		return childIncomeFactor(globals, childInfo);
	}
}
