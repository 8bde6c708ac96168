/*
 * Supplies personal revenue amounts to the calculation core, with each getter reading one
 * IUtcPersonalRevenue.Id key through the inherited decimal helper. Every result is a BigDecimal
 * passed through as read, so no getter combines amounts, applies a rate or adds a zero default.
 * Main and sideline dependent income, and the separate flat bases, come from distinct keys and
 * reach the caller separately.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class PersonalRevenueValues extends AbstractValueAccessor implements IUtcPersonalRevenue {
  private static final Logger logger = Logger.getLogger(PersonalRevenueValues.class.getName());
  /**
   * Built once from the IUtcPersonalRevenue.Id constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcPersonalRevenue.Id.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public PersonalRevenueValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getPillar3aBase() {
    return readDecimal(IUtcPersonalRevenue.Id.Pillar3aBase);
  }

  @Override
  public BigDecimal getCompensations() {
    return readDecimal(IUtcPersonalRevenue.Id.Compensations);
  }

  @Override
  public BigDecimal getDependentMain() {
    // Main and sideline income, read here and in the next getter, are kept apart, and neither is
    // added to the other.
    return readDecimal(IUtcPersonalRevenue.Id.DependentMain);
  }

  @Override
  public BigDecimal getDependentSideline() {
    return readDecimal(IUtcPersonalRevenue.Id.DependentSideline);
  }

  @Override
  public BigDecimal getLumpSumAllowance() {
    return readDecimal(IUtcPersonalRevenue.Id.LumpSumAllowance);
  }

  @Override
  public BigDecimal getFireService() {
    return readDecimal(IUtcPersonalRevenue.Id.FireService);
  }

  @Override
  public BigDecimal getJobExpensesFlatBase() {
    // Only the base figure is read; this getter applies no flat rate, and the sideline and
    // lump-sum bases below work the same way.
    return readDecimal(IUtcPersonalRevenue.Id.JobExpensesFlatBase);
  }

  @Override
  public BigDecimal getJobExpensesSidelineFlatBase() {
    return readDecimal(IUtcPersonalRevenue.Id.JobExpensesSidelineFlatBase);
  }

  @Override
  public BigDecimal getLumpSumExpensesFlatBase() {
    return readDecimal(IUtcPersonalRevenue.Id.LumpSumExpensesFlatBase);
  }
}
