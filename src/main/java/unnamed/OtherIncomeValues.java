/*
 * Reads one other-income item as a CalcItem from TaxInputKey entries. The qualified flag is
 * derived from a text kind rather than a stored flag, and the amounts are passed through as read.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class OtherIncomeValues extends AbstractValueAccessor implements CalcItem {
  private static final Logger logger = Logger.getLogger(OtherIncomeValues.class.getName());
  /**
   * Built once from the TaxInputKey constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(TaxInputKey.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public OtherIncomeValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public Boolean isQualified() {
    String value = readString(TaxInputKey.Kind);
    // Null stays null; only the exact, case-sensitive text "business" gives TRUE, so "Business" or
    // any other kind gives FALSE.
    return value == null ? null : Boolean.valueOf("business".equals(value));
  }

  @Override
  public Boolean isLottery() {
    return readBoolean(TaxInputKey.Lottery);
  }

  @Override
  public Boolean isKind() {
    return readBoolean(TaxInputKey.Lottery);
  }

  @Override
  public BigDecimal getGrossRevenue() {
    return readDecimal(TaxInputKey.GrossRevenue);
  }

  @Override
  public BigDecimal getTaxValue() {
    // The tax value is read from the TaxValueFlatBase key, not from a key with the getter's name.
    return readDecimal(TaxInputKey.TaxValueFlatBase);
  }
}
