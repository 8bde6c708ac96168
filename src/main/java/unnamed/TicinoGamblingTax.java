/*
 * Computes the Ticino gambling tax as two Spielgewinnsteuer parts. The cantonal part uses the
 * higher of 5 percent or the family tariff's average rate on the winnings. The communal part
 * applies the first commune's multiplier to that cantonal amount. Winnings below 1000 give no
 * parts, and validateParameters requires the communal income split that the communal step reads.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;

/**
 * Canton of Ticino Gambling Tax.
 */
final class TicinoGamblingTax extends AbstractTaxCalculation
{
   private final double winnings;

   final GamblingTaxCalculator calculator;

   public TicinoGamblingTax(GamblingTaxCalculator calculator, Module modul, int jahr, double winnings)
   {
      super(calculator, modul, jahr);
      this.calculator = calculator;
      this.winnings = winnings;
   }

   @Override
   protected void validateParameters(IParameters p, MethodResult<ISteuerKalkulation> result)
   {
      // expect commune split parameter
      if (!validateCommunalSplit(p, result))
         result.setStatusError();
   }

   @Override
   protected void calculateGamblingTax(IParameters p, MethodResult<ISteuerKalkulation> result) throws Exception
   {
      // only consider values above 0
      if (winnings <= 0d)
         return;

      // require winnings of at least 1000 CHF
      if (winnings < 1000d)
         return;

      IModuleData moduleData = this.calculator.getTaxDataProvider().getTaxData(getYear()).getModuleData(getModule());

      double rate = 0.05d;

      // 5%, not less than the family tariff rate
      rate = Math.max(rate, Round.trimPercent(moduleData.getTarif(Tarif.EinkommenFamilientarif).getSteuerbetrag(winnings) / winnings));

      double amount = Round.round05(winnings * rate);

      SteuerKalkulationTeil te = new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, winnings, rate, amount);
      this.calculator.getSteuerKalkulation(result).addTeil(te);

      GemeindeSplitParameter splitParameter = p.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
      // Only the commune of the first split part is used, even when income is split across several
      // communes.
      int gemeindeId = splitParameter.getValue().getTeil(0).getGemeindeId();
      // The multiplier is a percentage, e.g. 80 becomes 0.8, so a cantonal amount of 7000 gives a
      // communal tax of 5600 before rounding.
      double communeFactor = moduleData.getVGemeinden().getVGemeinde(gemeindeId).getSteuerfuss(SteuerfussTyp.Gemeinde_NP) / 100d;
      double communeTax = Round.round05(amount * communeFactor);

      // This second part uses the cantonal amount as its base, not the winnings.
      te = new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, amount, communeFactor, communeTax);
      this.calculator.getSteuerKalkulation(result).addTeil(te);
   }
}
