/*
 * Computes the Schwyz gambling tax as a flat 15 percent of the full winnings and adds it as one
 * Spielgewinnsteuer part. There is no exemption threshold and no parameter validation.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.Round;

/**
 * Canton of Schwyz Gambling Tax.
 */
final class SchwyzGamblingTax extends AbstractTaxCalculation
{
   private final double winnings;

   final GamblingTaxCalculator calculator;

   public SchwyzGamblingTax(GamblingTaxCalculator calculator, Module modul, int jahr, double winnings)
   {
      super(calculator, modul, jahr);
      this.calculator = calculator;
      this.winnings = winnings;
   }

   @Override
   protected void validateParameters(IParameters p, MethodResult<ISteuerKalkulation> result)
   {
   }

   @Override
   protected void calculateGamblingTax(IParameters p, MethodResult<ISteuerKalkulation> result) throws Exception
   {
      // only consider values above 0
      if (winnings <= 0d)
         return;

      // E.g. winnings of 10000 give 1500 before rounding; the part records the raw winnings as its
      // base and 0.15 as its rate.
      double rate = 0.15d;
      double amount = Round.round05(winnings * rate);

      SteuerKalkulationTeil te = new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, winnings, rate, amount);
      this.calculator.getSteuerKalkulation(result).addTeil(te);
   }
}
