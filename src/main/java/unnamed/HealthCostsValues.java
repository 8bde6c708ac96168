/*
 * Supplies disease-and-accident and handicap costs to the calculation core by reading one
 * HealthCostsId key each through the inherited decimal helper. The amounts are returned as read,
 * with no retention or deduction applied.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class HealthCostsValues extends AbstractValueAccessor implements IUtcHealthCosts {
  private static final Logger logger = Logger.getLogger(HealthCostsValues.class.getName());
  /**
   * Built once from the HealthCostsId constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcHealthCosts.HealthCostsId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public HealthCostsValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getDiseaseAndAccidentCosts() {
    return readDecimal(HealthCostsId.DISEASEANDACCIDENT);
  }

  @Override
  public BigDecimal getHandicapCosts() {
    return readDecimal(HealthCostsId.HANDICAP);
  }
}
