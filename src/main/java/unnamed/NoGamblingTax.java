/*
 * Fallback calculation used when no gambling tax applies: it validates nothing and reports no tax
 * parts.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

/**
 * Process the case of no gambling tax.
 */
final class NoGamblingTax extends AbstractTaxCalculation
{
   final GamblingTaxCalculator calculator;

   public NoGamblingTax(GamblingTaxCalculator calculator, Module modul, int jahr)
   {
      super(calculator, modul, jahr);
      this.calculator = calculator;
   }

   @Override
   protected void validateParameters(IParameters p, MethodResult<ISteuerKalkulation> result)
   {
   }

   @Override
   protected void calculateGamblingTax(IParameters p, MethodResult<ISteuerKalkulation> result) throws Exception
   {
      // Replaces the result's calculation with a fresh, empty one instead of adding to the
      // existing one.
      result.setResult(new SteuerKalkulation());
   }
}
