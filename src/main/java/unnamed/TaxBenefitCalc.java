/*
 * Computes an education-phase deduction by combining each child's positive amount with the
 * configured personal deduction amount and summing over the children. Proration by tax days is
 * applied exactly once, either to each child's base amount or to the final sum, depending on
 * shouldReduceInTotal(). Children with a missing or non-positive amount contribute null.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

public class TaxBenefitCalc extends AbstractChildFactorService<DeductionConfig> implements
    EducationPhaseDeductionService {

  public TaxBenefitCalc(ITaxRegistry registry, PersonalDeductionConfig config) {
    super(registry, config);
  }

  public PersonalDeductionConfig getTypedConfig() {
    return (PersonalDeductionConfig) super.getServiceConfig();
  }

  @Override
  public BigDecimal educationPhaseDeduction(Set<EducationPhase> phase,
      IUtcTaxGlobalsCH globals,
      ChildInfo... children) {
    // An empty children array leaves result null, which is then returned or passed to
    // reduceByTaxDays.
    BigDecimal result = null;
    for (ChildInfo child : children) {
      result = DecimalMath.add(result, calculateOne(phase, globals, child));
    }
    // With shouldReduceInTotal() only the children's sum goes through reduceByTaxDays.
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  private BigDecimal calculateOne(Set<EducationPhase> phase,
      IUtcTaxGlobalsCH globals, ChildInfo child) {
    if (child.getAmount() == null) {
      return null;
    }
    // compareTo >= 0 means the amount is zero or negative, so 0 and -5 are skipped while 0.01
    // proceeds.
    if (BigDecimal.ZERO.compareTo(child.getAmount()) >= 0) {
      return null;
    }

    BigDecimal personalAmount = new BigDecimal(getTypedConfig().getPersonalDeductionAmount());
    // Prorating here only when the total is not prorated keeps the tax-day reduction from being
    // applied twice.
    BigDecimal taxableAmount =
        shouldReduceInTotal() ? personalAmount : reduceByTaxDays(globals, personalAmount);
    return DecimalMath.scale(child.getAmount(), taxableAmount);
  }

  @Override
  public boolean requires(IUtcId id) {
    if(id instanceof IUtcTaxGlobalsCH.GlobalsId) {
      switch((IUtcTaxGlobalsCH.GlobalsId)id) {
        case TaxYear:
        case ModuleType:
        case PeriodFrom:
        case PeriodTo:
          return true;
        default: return false;
      }
    }

    if(id instanceof ChildSupportInput) {
      switch((ChildSupportInput)id) {
        case IsLivingInSharedHousehold:
        case OwnIncome: return false;
        default: return true;
      }
    }

    return false;
  }

  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
    return null;
  }

  @Override
  public DeductionConfig getServiceConfig() {
    return getTypedConfig();
  }
}
