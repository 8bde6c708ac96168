/*
 * Supplies the two donation amounts, charity and political, to the calculation core by reading one
 * DonationsId key each through the inherited decimal helper. The values are passed through without
 * summing or limiting.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class DonationsValues extends AbstractValueAccessor implements IUtcDonations {
  private static final Logger logger = Logger.getLogger(DonationsValues.class.getName());
  /**
   * Built once from the DonationsId constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcDonations.DonationsId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public DonationsValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getCharityDonations() {
    // Returned as read; this getter applies no limit and no zero default.
    return readDecimal(DonationsId.CHARITY);
  }

  @Override
  public BigDecimal getPoliticalDonations() {
    return readDecimal(DonationsId.POLITICAL);
  }
}
