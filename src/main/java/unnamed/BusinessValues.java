/*
 * Exposes business figures to the calculation core by mapping each interface getter onto one
 * BusinessId key, read through the inherited accessor helpers with the stores given to the
 * constructor.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class BusinessValues extends AbstractValueAccessor implements IUtcBusiness {
  private static final Logger logger = Logger.getLogger(BusinessValues.class.getName());
  /**
   * Built once at class load from the BusinessId constants and shared by all instances, so findId
   * resolves a name without scanning the enum.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcBusiness.BusinessId.values());
  /**
   * Returns null when no key is indexed under the given name, as Map.get does.
   */
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public BusinessValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getRevenue() {
    return readDecimal(BusinessId.Revenue);
  }

  @Override
  public BigDecimal getDualIncomeBase() {
    return readDecimal(BusinessId.DualIncomeBase);
  }

  @Override
  public boolean hasRelevantCollaboration() {
    // Boolean.TRUE.equals turns both null and false into false, so an unanswered flag counts as
    // no.
    return Boolean.TRUE.equals(readBoolean(BusinessId.RelevantCollaboration));
  }

  @Override
  public Owner getOwner() {
    String value = readString(BusinessId.Owner);
    // The comparison ignores case, so "p2" selects P2; null, blank or any other text falls back to
    // P1.
    if (Owner.P2.toString().equalsIgnoreCase(value)) {
      return Owner.P2;
    } else {
      return Owner.P1;
    }
  }
}
