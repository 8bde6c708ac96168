/*
 * Looks up values in an ordered array of MileageTier brackets. The first tier whose distance is at
 * least the given value, or that has no distance at all, supplies its surcharge or its per-km
 * rate. getTopBracketValue reports the last tier's distance.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public abstract class BracketTaxService extends ProratedTaxService {
  public BracketTaxService(ITaxRegistry registry, CalcConfig config) {
    super(registry, config);
  }
  protected BigDecimal findBracketValue(IUtcTaxGlobalsCH taxGlobals, MileageTier[] mta, BigDecimal value) {
    // A null or non-positive value returns null without scanning. For example, with tier distances
    // 100, 500, null, a value of 320 matches the second tier and 900 matches the open-ended third.
    if (value != null && value.compareTo(BigDecimal.ZERO) > 0) {
      for (MileageTier mt : mta) {
        BigDecimal max = mt.getDistance();
        if (max == null || max.compareTo(value) >= 0) {
          return mt.getSurcharge();
        }
      }
    }
    return null;
  }
  protected BigDecimal findBracketRate(IUtcTaxGlobalsCH taxGlobals, MileageTier[] mta, BigDecimal value) {
    if (value != null && value.compareTo(BigDecimal.ZERO) > 0) {
      for (MileageTier mt : mta) {
        BigDecimal max = mt.getDistance();
        if (max == null || max.compareTo(value) >= 0) {
          return mt.getRatePerKm();
        }
      }
    }
    return null;
  }
  protected BigDecimal getTopBracketValue(IUtcTaxGlobalsCH taxGlobals, MileageTier[] mta) {
    // An empty array gives null; otherwise the last element counts as the top bracket, so its
    // distance may itself be null.
    if (mta.length > 0) {
      MileageTier mt = mta[mta.length-1];
      return mt.getDistance();
    } else {
      return null;
    }
  }
}
