/*
 * Computes an education-phase deduction by combining each child's amount with the configured step
 * amount prorated by tax days, and summing over the children. The total is returned without a
 * further proration step.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class ProratedAmountCalc extends AbstractChildFactorService<DeductionConfig> implements
    EducationPhaseDeductionService {

  public ProratedAmountCalc(ITaxRegistry registry, TripleDeductionConfig config) {
    super(registry, config);
  }

  public TripleDeductionConfig getTypedConfig() {
    return (TripleDeductionConfig) super.getServiceConfig();
  }

  @Override
  public BigDecimal educationPhaseDeduction(Set<EducationPhase> phase, IUtcTaxGlobalsCH globals,
      ChildInfo... children) {

    // Starts as null and adds each child's value through DecimalMath.add; an empty children array
    // returns null.
    BigDecimal result = null;
    for (ChildInfo child : children) {
      result = DecimalMath.add(result, calculateOne(globals, child));
    }
    return result;
  }

  private BigDecimal calculateOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
    // The prorated step amount does not depend on the child, so every child is scaled against the
    // same value.
    BigDecimal factorDays = reduceByTaxDays(globals, new BigDecimal(getTypedConfig().getStepAmount()));
    return DecimalMath.scale(child.getAmount(), factorDays);
  }

  @Override
  public boolean requires(IUtcId id) {
    // Same required inputs as FactorBasedCalc and TaxBenefitCalc: tax year, module type, period
    // bounds and all ChildSupportInput keys except own income and shared household.
    if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
      switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
      case TaxYear:
      case ModuleType:
      case PeriodFrom:
      case PeriodTo:
        return true;
      default:
        return false;
      }
    }
    if (id instanceof ChildSupportInput) {
      switch ((ChildSupportInput) id) {
      case OwnIncome:
      case IsLivingInSharedHousehold:
        return false;
      default:
        return true;
      }
    }
    return false;
  }

  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
    // Contributes no asset factor.
    return null;
  }

  @Override
  public DeductionConfig getServiceConfig() {
    return getTypedConfig();
  }

}
