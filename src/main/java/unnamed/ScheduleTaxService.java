/*
 * Computes a flat-rate schedule deduction: a fixed amount plus a percentage of a factor, kept
 * between a prorated minimum and maximum and never above the factor itself. computeAdditionalTax
 * caps a base tax at the prorated additional rate. Proration applies only when there is no
 * schedule or the schedule is a main job; otherwise amounts are used as given.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public abstract class ScheduleTaxService extends ProratedTaxService {
  public ScheduleTaxService(ITaxRegistry registry, CalcConfig config) {
    super(registry, config);
  }
  protected abstract FlatRateParameters getRateSchedule();
  protected abstract BigDecimal getAdditionalRate();
  protected BigDecimal computeScheduledTax(IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput, BigDecimal factor) {
    BigDecimal result = null;
    // For example, fixed 100, percent 0.03 and factor 10000 give 400. A minimum of 500 raises that
    // to 500, and a maximum of 2000 and the factor leave 500. A null or non-positive factor, or no
    // schedule, gives null.
    if (factor != null && factor.compareTo(BigDecimal.ZERO) > 0) {
      FlatRateParameters flatRateParams = getRateSchedule();
      if (flatRateParams != null) {
        BigDecimal base = prorate(taxGlobals, stiInput, flatRateParams.getFixedAmount());
        result = DecimalMath.add(base, DecimalMath.multiply(factor, flatRateParams.getPercent()));
        result = DecimalMath.max(result, prorate(taxGlobals, stiInput, flatRateParams.getMinThreshold()));
        result = DecimalMath.min(result, prorate(taxGlobals, stiInput, flatRateParams.getMaxValue()));
        result = DecimalMath.min(result, factor);
      }
    }
    return result;
  }
  protected BigDecimal computeAdditionalTax(IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput, BigDecimal baseTax) {
    BigDecimal result = baseTax;
    if (baseTax != null) {
      BigDecimal add = getAdditionalRate();
      if (add != null) {
        result = DecimalMath.min(result, prorate(taxGlobals, stiInput, add));
      }
    }
    return result;
  }
  @Override
  protected BigDecimal prorate(IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput, BigDecimal value) {
    // getRateSchedule is called up to twice here and once more in computeScheduledTax, so it is
    // expected to return the same schedule each time.
    if (getRateSchedule() == null || getRateSchedule().isMainJob()) {
      return super.prorate(taxGlobals, stiInput, value);
    } else {
      return value;
    }
  }
}
