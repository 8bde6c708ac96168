/*
 * Supplies the global settings of a tax case to the calculation core, such as module type, tax
 * year, period bounds and household flags, each read from one GlobalsId key through the inherited
 * helpers. Boolean getters turn null into false, and the tax year is turned into an int with 0 for
 * a missing value.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.logging.Logger;

public class TaxGlobalsValues extends AbstractValueAccessor implements IUtcTaxGlobalsCH {
  private static final Logger logger = Logger.getLogger(TaxGlobalsValues.class.getName());
  /**
   * Built once from the GlobalsId constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcTaxGlobalsCH.GlobalsId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public TaxGlobalsValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public String getModuleType() {
    // The text is returned as read, possibly null, with no validation.
    return readString(GlobalsId.ModuleType);
  }

  @Override
  public int getTaxYear() {
    BigDecimal value = readDecimal(GlobalsId.TaxYear);
    // A null value gives 0, and intValue drops any fraction, so 12.9 gives 12.
    return (value != null) ? value.intValue() : 0;
  }

  @Override
  public Date getPeriodFrom() {
    // The period bounds, here and below, are read independently, with no ordering check.
    return readDate(GlobalsId.PeriodFrom);
  }

  @Override
  public Date getPeriodTo() {
    return readDate(GlobalsId.PeriodTo);
  }

  @Override
  public boolean isCouple() {
    // Only a stored TRUE gives true, so a missing couple flag is read as false.
    return Boolean.TRUE.equals(readBoolean(GlobalsId.IsCouple));
  }

  @Override
  public boolean hasPaidPillar2or3a() {
    return Boolean.TRUE.equals(readBoolean(GlobalsId.HasPaidPillar2or3a));
  }

  @Override
  public BigDecimal getAmountPillar2or3a() {
    // The amount is read independently of hasPaidPillar2or3a; the flag is not checked before it is
    // returned.
    return readDecimal(GlobalsId.AmountPillar2or3a);
  }

  @Override
  public boolean isSingleHousehold() {
    return Boolean.TRUE.equals(readBoolean(GlobalsId.IsSingleHousehold));
  }
}
