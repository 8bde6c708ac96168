package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Band-based valuation: sums the items that are not qualified, then applies the rate bands of a
 * mode and the base limit.
 */
public class ProgressiveTaxCalcService extends UTCAbstractTaxCalcService<TaxCalcConfig> implements ValuationService {

	public ProgressiveTaxCalcService(ITaxRegistry registry, TaxCalcConfig config) {
		super(registry, config);
	}

	/**
	 * Only the listed global and input keys are read; any other key, or a key of another type,
	 * gives false.
	 */
	@Override
	public boolean requires(IUtcId key) {
		if (key instanceof IUtcTaxGlobalsCH.GlobalsId) {
			switch ((IUtcTaxGlobalsCH.GlobalsId) key) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			default:
				return false;
			}
		}
		if (key instanceof TaxInputKey) {
			switch ((TaxInputKey) key) {
			case TaxValueEndOfYear:
			case Kind:
			case Qualified:
			case Lottery:
			case GrossRevenue:
			case TaxValueFlatBase:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	/**
	 * Fails with a ClassCastException when the service config is not a RevenueConfig.
	 */
	public RevenueConfig getCalcConfig() {
		return (RevenueConfig) super.getServiceConfig();
	}

	/**
	 * sums up the values of the items and applies the rate bands of the given mode
	 * 
	 * @param items the sources to be summed up
	 * @return the calculated value
	 */
	@Override
	public BigDecimal calculate(IUtcTaxGlobalsCH globals, String mode, CalcItem... items) {
		// The inner call sums the items first, so a subclass overriding that sum changes the base
		// the bands see.
		return calculate(globals, calculate(globals, items), mode);
	}

	/**
	 * calculates the net tax value by applying the rate bands configured for the
	 * given mode in the tax service's configuration.
	 * 
	 * @param total the amount to be calculated
	 * @return the calculated net value, zero for a negative amount
	 */
	@Override
	public BigDecimal calculate(IUtcTaxGlobalsCH globals, BigDecimal total, String mode) {
		// A null total stays null; a negative total gives zero before any band is read.
		if (total == null)
			return null;
		if (DecimalMath.compare(total, BigDecimal.ZERO) < 0)
			return BigDecimal.ZERO;
		BigDecimal parcel = null;
		var chunk = total;
		// Each band works on the whole total, since chunk is never reduced. Example: total 100,
		// rate 20, surcharge 50, threshold 0.1 gives (50 - 20) x 0.1 = 3.
		for (var band : getCalcConfig().getRateBands(mode)) {
			var amount = chunk;
			if (band.getRate() != null) {
				// The first band whose rate exceeds the total ends the loop, so bands listed after
				// it are never applied.
				if (DecimalMath.compare(band.getRate(), total) > 0)
					break;
				if (band.getSurcharge() != null)
					amount = DecimalMath.min(amount, band.getSurcharge());
				amount = DecimalMath.subtract(amount, band.getRate());
			}
			parcel = DecimalMath.add(parcel, DecimalMath.multiply(amount, band.getThreshold()));
		}
		parcel = applyLimit(parcel, mode);
		return parcel;
	}

	/**
	 * Caps the band result at the base limit; subclasses may skip this per mode.
	 */
	protected BigDecimal applyLimit(BigDecimal value, String mode) {
		var limit = getCalcConfig().getBaseLimit();
		if (limit != null)
			value = DecimalMath.min(value, limit);
		return value;
	}

	/**
	 * applies the fractions configured in the tax calc configuration
	 * 
	 * @param items to be calculated
	 * @return the sum of values with fractions applied
	 */
	@Override
	public BigDecimal calculate(IUtcTaxGlobalsCH globals, CalcItem... items) {
		BigDecimal total = null;
		BigDecimal lotteryAmount = null;
		// A null qualified flag counts as not qualified. Lottery items stay in the total and are
		// also summed apart.
		for (var item : items) {
			if (!Boolean.TRUE.equals(item.isQualified())) {
				total = DecimalMath.add(total, item.getTaxValue());
				if (Boolean.TRUE.equals(item.isLottery()))
					lotteryAmount = DecimalMath.add(lotteryAmount, item.getTaxValue());
			}
		}
		if (lotteryAmount != null) {
			var lotterySubsidy = getCalcConfig().getSubsidyLimit();
			if (lotterySubsidy != null) {
				// Example: lottery items of 1000 and a subsidy limit of 0.05 lower the total by
				// 50.
				total = DecimalMath.subtract(total, DecimalMath.multiply(lotteryAmount, lotterySubsidy));
			}
		}
		return total;
	}

	@Override
	public boolean isEnabled() {
		// Enabled only when the bands for a null mode are not empty.
		return getCalcConfig().getRateBands(null).length > 0;
	}

	/**
	 * getter for the gross revenue of the item if it is above the configured
	 * limit
	 * 
	 * @param item to be analyzed
	 * @return the gross revenue above the limit
	 */
	protected BigDecimal amountAboveCap(CalcItem item) {
		// Without a meal limit, every item flagged by isKind that has a gross revenue counts as
		// above it.
		var limit = getCalcConfig().getMealLimit();
		if (Boolean.TRUE.equals(item.isKind()) && (item.getGrossRevenue() != null)
				&& (limit == null || DecimalMath.compare(item.getGrossRevenue(), limit) > 0)) {
			return item.getGrossRevenue();
		}
		return null;
	}

	protected BigDecimal amountWithinCap(CalcItem item) {
		// With a limit set, such an item falls into exactly one of this and amountAboveCap;
		// without a limit, never into this one.
		var limit = getCalcConfig().getMealLimit();
		if (Boolean.TRUE.equals(item.isKind()) && (item.getGrossRevenue() != null)
				&& limit != null && DecimalMath.compare(item.getGrossRevenue(), limit) <= 0) {
			return item.getGrossRevenue();
		}
		return null;
	}

	/**
	 * calculater of the mill base value
	 * 
	 * @param items with amounts to be analyzed
	 * @return mill base value
	 */
	@Override
	public BigDecimal calculateRate(IUtcTaxGlobalsCH globals, CalcItem... items) {
		// Null when no overnight limit is set. Each product is capped by the allowance rate, if
		// set, and floored at zero before summing.
		var mill = getCalcConfig().getOvernightLimit();
		var maximum = getCalcConfig().getAllowanceRate();
		if (mill != null) {
			BigDecimal sum = null;
			for (var item : items) {
				var value = amountAboveCap(item);
				if (value != null) {
					var millValue = DecimalMath.multiply(value, mill);
					if (maximum != null)
						millValue = DecimalMath.cap(millValue, maximum);
					sum = DecimalMath.add(sum, DecimalMath.max(millValue, BigDecimal.ZERO));
				}
			}
			return sum;
		}
		return null;
	}

	@Override
	public BigDecimal calculateCapped(IUtcTaxGlobalsCH globals, CalcItem... items) {
		BigDecimal sum = null;
		for (var item : items) {
			var value = amountWithinCap(item);
			sum = DecimalMath.add(sum, value);
		}
		return sum;
	}

	@Override
	public BigDecimal calculateAmount(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		var fraction = getCalcConfig().getReducedLimit();
		return DecimalMath.multiply(amount, fraction);
	}

	@Override
	public BigDecimal calculateRateAmount(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		var rate = getCalcConfig().getMaximumCap();
		return DecimalMath.multiply(amount, rate);
	}

	@Override
	public BigDecimal calculateCappedAmount(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		// Grosses up by the cap fraction: 100 with 0.2 gives 100 / 0.8 = 125. Without a cap the
		// amount is returned unchanged.
		var fraction = getCalcConfig().getMaximumCap();
		if (fraction != null)
			return DecimalMath.divide(amount, DecimalMath.subtract(BigDecimal.ONE, fraction));
		else
			return amount;
	}

	@Override
	public BigDecimal calculateFlat(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		// Unlike calculateCappedAmount, a missing cap gives null, not the amount.
		var fraction = getCalcConfig().getMaximumCap();
		if (fraction != null)
			return DecimalMath.divide(amount, fraction);
		else
			return null;
	}

	@Override
	public BigDecimal calculateMargin(IUtcTaxGlobalsCH globals, BigDecimal amount) {
		// Same gross-up as calculateCappedAmount, using the subsidy limit.
		var fraction = getCalcConfig().getSubsidyLimit();
		if (fraction != null)
			return DecimalMath.divide(amount, DecimalMath.subtract(BigDecimal.ONE, fraction));
		else
			return amount;
	}

	@Override
	public TaxCalcConfig getServiceConfig() {
		return getCalcConfig();
	}

}
