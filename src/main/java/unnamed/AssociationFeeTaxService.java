/*
 * Supplies the association-fee figure for professional expense deductions, chosen by expense
 * calculation method from the calculation input. requires() declares the calculation factors this
 * service answers for.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

/**
 * Provides the association fee used in professional expense deductions.
 */
public class AssociationFeeTaxService extends UTCAbstractTaxCalcService<CalcConfig> implements ExpenseTaxContract {
  public AssociationFeeTaxService(ITaxRegistry registry, CalcConfig config) {
    super(registry, config);
  }
  @Override
  public boolean requires(IUtcId utcId) {
    // True only for the three association-fee factor ids; any other CalcFactorId, or an id of
    // another type, gives false.
    if (utcId instanceof CalcFactorId) {
      switch((CalcFactorId)utcId) {
      case AssociationFeeFlat: return true;
      case AssociationFeeExpenses: return true;
      case AssociationFeeEffective: return true;
      default: return false;
      }
    } else {
      return false;
    }
  }
  /**
   * Returns the association fee for the given expense variant.
   */
  @Override
  public BigDecimal getAmount(ExpenseCalcMethod variant, IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue rev, CalcInput stiInput) {
    // FLAT gives null, as does any variant not listed, so no amount is returned for those methods;
    // STANDARD and EFFECTIVE each read their own input field.
    switch(variant) {
    case FLAT:
      return null;
    case STANDARD:
      return stiInput.getAssociationFeeExpenses();
    case EFFECTIVE:
      return stiInput.getAssociationFeeEffective();
    default:
      return null;
    }
  }
}
