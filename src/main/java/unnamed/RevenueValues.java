/*
 * Supplies the revenue stages and limit bases to the calculation core, with each getter reading
 * one RevenueId key through the inherited decimal helper. Gross, net, adjusted net and taxable are
 * separate stored values; none is derived from another here. The dual-income and contribution
 * figures come as P1/P2 pairs, each read from its own key, and the class computes no sum, maximum
 * or difference between them.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class RevenueValues extends AbstractValueAccessor implements IUtcRevenue {
  private static final Logger logger = Logger.getLogger(RevenueValues.class.getName());
  /**
   * Built once from the RevenueId constants; findId returns null for an unknown name.
   */
  private static final Map<String,IUtcId> idMap = indexById(IUtcRevenue.RevenueId.values());
  public static final IUtcId findId(String name) {
    return idMap.get(name);
  }

  public RevenueValues(final GlobalsStore globals, final DataContext dataContext) {
    super(globals, dataContext);
  }

  @Override
  public BigDecimal getGross() {
    return readDecimal(RevenueId.Gross);
  }

  @Override
  public BigDecimal getNet() {
    return readDecimal(RevenueId.Net);
  }

  @Override
  public BigDecimal getAdjustedNet() {
    // Read directly from its own key, not computed from getNet.
    return readDecimal(RevenueId.AdjustedNet);
  }

  @Override
  public BigDecimal getTaxable() {
    return readDecimal(RevenueId.Taxable);
  }

  @Override
  public BigDecimal getDiseaseAndAccidentRetentionBase() {
    return readDecimal(RevenueId.DiseaseAndAccidentRetentionBase);
  }

  @Override
  public BigDecimal getDonationsLimitBase() {
    // The limit bases here and below are returned as read; no limit is applied in this class.
    return readDecimal(RevenueId.DonationsLimitBase);
  }

  @Override
  public BigDecimal getDebtInterestsLimitBase() {
    return readDecimal(RevenueId.DebtInterestsLimitBase);
  }

  @Override
  public BigDecimal getDualIncomeDependentBaseP1() {
    // The P1 and P2 bases come from separate keys and are never combined here.
    return readDecimal(RevenueId.DualIncomeDependentBaseP1);
  }

  @Override
  public BigDecimal getDualIncomeDependentBaseP2() {
    return readDecimal(RevenueId.DualIncomeDependentBaseP2);
  }

  @Override
  public BigDecimal getDualIncomeDependentMaxP1() {
    // The maximum is read as stored; nothing here compares it with the matching base or caps the
    // base by it.
    return readDecimal(RevenueId.DualIncomeDependentMaxP1);
  }

  @Override
  public BigDecimal getDualIncomeDependentMaxP2() {
    return readDecimal(RevenueId.DualIncomeDependentMaxP2);
  }

  @Override
  public BigDecimal getPersonalContributionsP1() {
    // The per-person contributions, here and for P2 below, are read separately with no total
    // formed.
    return readDecimal(RevenueId.PersonalContributionsP1);
  }

  @Override
  public BigDecimal getPersonalContributionsP2() {
    return readDecimal(RevenueId.PersonalContributionsP2);
  }
}
