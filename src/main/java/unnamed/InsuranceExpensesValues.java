/*
 * Supplies savings interests and insurance fees to the calculation core by reading one
 * InsuranceExpensesId key each through the inherited decimal helper. The two amounts are returned
 * separately and never combined here.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class InsuranceExpensesValues extends AbstractValueAccessor implements IUtcInsuranceExpenses {
  private static final Logger logger = Logger.getLogger(InsuranceExpensesValues.class.getName());
  /**
   * Built once from the InsuranceExpensesId constants and shared by all instances; findId returns
   * null for a name it does not hold.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcInsuranceExpenses.InsuranceExpensesId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public InsuranceExpensesValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getSavingsInterests() {
    return readDecimal(InsuranceExpensesId.SavingsInterests);
  }

  @Override
  public BigDecimal getInsuranceFees() {
    return readDecimal(InsuranceExpensesId.InsuranceFees);
  }
}
