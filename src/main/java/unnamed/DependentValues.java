/*
 * Serves one dependent person as InsurancePersonData, reading UtcInputKey entries for the index
 * given to the constructor. The two flag getters return Boolean as read, so null is passed on
 * unchanged.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class DependentValues extends AbstractValueAccessor implements InsurancePersonData {
  private static final Logger logger = Logger.getLogger(DependentValues.class.getName());
  /**
   * Built once from all UtcInputKey constants; findId returns null for a name it does not contain.
   */
  private static final Map<String,IUtcId> idMap = indexById(UtcInputKey.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public DependentValues(final GlobalsStore globals, final DataContext dataContext, final int index) {
    super(globals, dataContext, index);
  }

  @Override
  public BigDecimal getAmount() {
    // The amount comes back as read, with no zero default added here.
    return readDecimal(UtcInputKey.Amount);
  }

  @Override
  public BigDecimal getSavings() {
    return readDecimal(UtcInputKey.OwnIncome);
  }

  @Override
  public BigDecimal getFees() {
    return readDecimal(UtcInputKey.OwnAssets);
  }

  @Override
  public Boolean isEligible() {
    return readBoolean(UtcInputKey.IsLivingInTaxablePersonHousehold);
  }

  @Override
  public Boolean isRecipient() {
    return readBoolean(UtcInputKey.IsHalfDeductionForced);
  }
}
