/*
 * Computes the Jura gambling tax by running the general cantonal, municipal and church tax
 * calculators on a reduced parameter set. Rounded winnings of at least 4210 form the taxable
 * amount, and 2 percent of it becomes the simple state tax. The amount replaces taxable state
 * income, wealth is zeroed and the person is treated as single. The totals of the three
 * calculators are then summed into one Spielgewinnsteuer part. No parameter validation is done.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;

/**
 * Calculate the cantonal gambling winnings tax of Canton Jura.
 */
final class JuraGamblingTax extends AbstractTaxCalculation
{
   private final double winnings;

   final GamblingTaxCalculator calculator;

   /**
    * Construct a calculation for the given parameters.
    *
    * @param calculator base class holding tax data provider
    * @param modul      module
    * @param jahr       year
    */
   public JuraGamblingTax(GamblingTaxCalculator calculator, Module modul, int jahr, double winnings)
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

      // E.g. winnings of 5000 pass the threshold and give a simple tax of 100 before rounding;
      // winnings of 4000 add no part at all.
      double amount = Round.round05(winnings);

      // is gambling winnings taxable
      double exempt = 4210d;
      if (amount < exempt)
         return;

      // rate 2%
      double cantonRate = 0.02d;
      double amountTaxBase = Round.round05(amount * cantonRate);

      // Only the parameter ids listed below are copied and all others are dropped. The
      // sub-calculations therefore see the gambling amount, tax days, splits, year and module, but
      // none of the taxpayer's other data.
      Parameters parameter = new Parameters();
      for (IGenericParameter item : p)
      {
         switch (item.getId())
         {
            // add tax relevant income
            case SteuerbaresEinkommenStaat:
               // The gambling amount replaces the taxable state income.
               parameter.add(new AmountParameter(item.getId(), amount));
               break;
            // keep calculation relevant parameters
            case VGemeindeSplitEinkommen:
            case Steuerjahr:
            case Modul:
            case AnzahlSteuerpflichTagen:
            case VGemeindeSplitVermoegen:
            case SatzbestimmendesEinkommenStaat:
               parameter.add(item);
               break;
            // no wealth tax
            case SteuerbaresVermoegenStaat:
            case SatzbestimmendesVermoegenStaat:
               parameter.add(new AmountParameter(item.getId(), 0d));
               break;
            // no civil status impact
            case Zivilstand:
               // Civil status is forced to single, so the sub-calculations never use the
               // taxpayer's actual status.
               parameter.add(new ZivilstandParameter(Zivilstand.ledig));
               break;
            case PersoenlicheDaten:
               PersoenlicheDatenParameter original = p.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
               // Only the first taxpayer is kept; if the original personal-data parameter is
               // missing, the copy has none.
               if (original != null)
                  parameter.add(new PersoenlicheDatenParameter(new PersoenlicheDaten(original.getValue().getSteuerpflichtige1())));
               break;
            // by default: do not add parameter
         }
      }

      // reset all stored calculated values based on changed inputs
      parameter.resetCalculatedValues();

      // The simple state tax is supplied as a parameter. It is also seeded as a
      // StaatsEinkommenssteuer part with rate 1 in the separate result mr, which
      // refineStateIncomeTax receives.
      parameter.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, amountTaxBase));

      MethodResult<ISteuerKalkulation> mr = new MethodResult<ISteuerKalkulation>();
      mr.setResult(new SteuerKalkulation());
      SteuerKalkulationTeil te = new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, amountTaxBase, 1d, amountTaxBase);
      calculator.getSteuerKalkulation(mr).addTeil(te);

      CantonalTaxCalculator cantonalTaxCalculator = new CantonalTaxCalculator(calculator.getTaxDataProvider());
      IMethodResult<ISteuerKalkulation> cantonalResult = cantonalTaxCalculator.refineStateIncomeTax(parameter, mr);

      double cantonalTax = cantonalResult.getResult().getTotalSteuerBetrag();

      // calculate municipal tax
      MunicipalTaxCalculator municipalCalculator = new MunicipalTaxCalculator(calculator.getTaxDataProvider());
      IMethodResult<IGemeindesteuerKalkulation> municipalResult = municipalCalculator.calculate(parameter);

      double municipalTax = municipalResult.getResult().getTotalSteuerBetrag();

      ChurchTaxCalculator churchTaxCalculator = new ChurchTaxCalculator(calculator.getTaxDataProvider());
      // Church tax gets the same simple tax amount as the cantonal step, passed explicitly.
      IMethodResult<IKirchensteuerKalkulation> churchResult = churchTaxCalculator.calculateChurchTax(parameter, amountTaxBase);

      double churchTax = churchResult.getResult().getTotalSteuerBetrag();

      double total = cantonalTax + municipalTax + churchTax;
      // A zero total adds no part. Otherwise the effective rate is the total over the rounded
      // amount, e.g. 150 on 5000 gives 0.03.
      if (total != 0d)
      {
         double eff = total / amount;
         te = new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, amount, eff, total);
         this.calculator.getSteuerKalkulation(result).addTeil(te);
      }
   }
}
