/*
 * Computes an education-phase deduction per child as the configured additional deduction, prorated
 * by tax days, times an income factor, and adds up the children. The factor comes from the Swiss
 * IncomeAssetDeductionService and, for values other than the shared constants, from
 * IncomeFactorService. Because shouldReduceInTotal() is false here, proration happens once per
 * child and the summed result is returned as is.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Set;

public class FactorBasedCalc extends AbstractChildFactorService<DeductionConfig> implements
    EducationPhaseDeductionService {

  public FactorBasedCalc(ITaxRegistry registry, AdditionalDeductionConfig config) {
    super(registry, config);
  }

  public AdditionalDeductionConfig getTypedConfig() {
    // Relies on the base class returning the config handed to the constructor, which only accepts
    // an AdditionalDeductionConfig.
    return (AdditionalDeductionConfig) super.getServiceConfig();
  }

  @Override
  public BigDecimal educationPhaseDeduction(Set<EducationPhase> phase,
      IUtcTaxGlobalsCH globals,
      ChildInfo... children) {
    // Starts as null and folds each child's value, which may be null, in through DecimalMath.add;
    // an empty children array returns null.
    BigDecimal result = null;
    for (ChildInfo child : children) {
      result = DecimalMath.add(result, calculateOne(globals, child));
    }
    return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
  }

  private BigDecimal calculateOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
    // Children without an applicable factor contribute null instead of an amount.
    if (!child.isFactorApplicable()) {
      return null;
    }

    BigDecimal fIncome = incomeFactorFor(globals, child);

    BigDecimal assesedAmount = new BigDecimal(getTypedConfig().getAdditionalDeduction());

    return DecimalMath.multiply(fIncome,
        reduceByTaxDays(globals, assesedAmount));
  }

  // A partial asset factor becomes the full factor unless the income factor is zero.
  private BigDecimal incomeFactorFor(IUtcTaxGlobalsCH globals, ChildInfo child) {
    BigDecimal fAsset =
        getTaxCalcService(ModuleType.CH, IncomeAssetDeductionService.class).incomeFactor(EducationPhase.STANDARD, globals, child);
    // == compares references, so only the shared BigDecimal.ZERO and BigDecimal.ONE instances
    // return early; an equal value such as new BigDecimal("1.00") goes on to the income-factor
    // lookup.
    if (fAsset == null || fAsset == BigDecimal.ZERO || fAsset == BigDecimal.ONE) {
      return fAsset;
    }

    BigDecimal fIncome =
        getTaxCalcService(ModuleType.CH, IncomeFactorService.class).incomeFactor(globals, child);
    // Same reference test, so only null and the BigDecimal.ZERO instance itself yield zero here.
    return fIncome == null || fIncome == BigDecimal.ZERO ? BigDecimal.ZERO : FULL_FACTOR;
  }

  @Override
  public boolean requires(IUtcId key) {
    // Depends on the tax year, module type and period bounds, and on every ChildSupportInput
    // except shared household and own income; any other key is not required.
    if (key instanceof IUtcTaxGlobalsCH.GlobalsId) {
      switch ((IUtcTaxGlobalsCH.GlobalsId) key) {
      case TaxYear:
      case ModuleType:
      case PeriodFrom:
      case PeriodTo:
        return true;
      default:
        return false;
      }
    }
    if (key instanceof ChildSupportInput) {
      switch ((ChildSupportInput) key) {
      case IsLivingInSharedHousehold:
      case OwnIncome:
        return false;
      default:
        return true;
      }
    }
    return false;
  }

  @Override
  protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildInfo child) {
    // No asset factor is supplied by this calculation.
    return null;
  }

  @Override
  public DeductionConfig getServiceConfig() {
    return getTypedConfig();
  }

  /**
   * The amount per child is already reduced by tax days and does not need to be prorated at top level.
   */
  @Override
  protected boolean shouldReduceInTotal() {
    return false;
  }

}
