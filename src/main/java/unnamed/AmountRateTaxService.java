/*
 * Amount-based expense limit calculations on top of the period proration in ProratedTaxService.
 * The base tax is the limit's maximum amount, prorated; the rated tax multiplies actLimit by the
 * limit's amount and caps the product at that prorated maximum.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public abstract class AmountRateTaxService extends ProratedTaxService {
  public AmountRateTaxService(ITaxRegistry registry, CalcConfig config) {
    super(registry, config);
  }
  BigDecimal computeRatedTax(ExpenseLimit expLimit, IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput, BigDecimal actLimit,
    BigDecimal taxRate) {
    // For example, actLimit 3 and amount 100 give 300; with a prorated maximum of 250 the result
    // is 250.
    return DecimalMath.min(DecimalMath.multiply(actLimit, expLimit.getAmount()), prorate(taxGlobals, stiInput, expLimit.getMaxAmount()));
  }
  BigDecimal computeBaseTax(ExpenseLimit expLimit, IUtcTaxGlobalsCH taxGlobals, CalcInput stiInput) {
    return prorate(taxGlobals, stiInput, expLimit.getMaxAmount());
  }
  BigDecimal getAmount(ExpenseLimit expLimit, IUtcTaxGlobalsCH taxGlobals) {
    return expLimit.getAmount();
  }
}
