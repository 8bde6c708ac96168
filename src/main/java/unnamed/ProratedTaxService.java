/*
 * Base for tax services that scale an amount to the tax period. prorate delegates to
 * reduceByTaxDays from the inherited calculation service. requires() declares that the period
 * start and end globals are needed for this.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public abstract class ProratedTaxService extends UTCAbstractTaxCalcService<CalcConfig> implements IUtcService {
  public ProratedTaxService(ITaxRegistry registry, CalcConfig config) {
    super(registry, config);
  }
  protected BigDecimal prorate(IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput, BigDecimal value) {
    // Subclasses may override this; ScheduleTaxService skips the reduction unless its schedule is
    // a main job.
    return reduceByTaxDays(taxGlobals, value);
  }
  @Override
  public boolean requires(IUtcId utcId) {
    // True only for the PeriodFrom and PeriodTo globals; any other id gives false.
    if (utcId instanceof IUtcTaxGlobalsCH.GlobalsId) {
      IUtcTaxGlobalsCH.GlobalsId id = (IUtcTaxGlobalsCH.GlobalsId) utcId;
      switch(id) {
      case PeriodFrom: return true;
      case PeriodTo: return true;
      default: return false;
      }
    } else {
      return false;
    }
  }
}
