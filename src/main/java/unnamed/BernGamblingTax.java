/*
 * Computes the Bern gambling-winnings tax as one calculation part from the winnings passed in at
 * construction. validateParameters checks civil status and personal data, and calculateGamblingTax
 * later reads both to choose the church rate. The taxable amount is the winnings, reduced by a
 * standard deduction rate from the year's BE data unless the winnings are flagged as net. That
 * amount must also reach a minimum from the same data. Canton, commune and church shares are then
 * summed into a single Spielgewinnsteuer part, which is added to the result's SteuerKalkulation.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPerson;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBEParameters;

/**
 * Calculation of State Bern gambling winnings tax.
 */
final class BernGamblingTax extends AbstractTaxCalculation
{
   /**
    * Raw winnings; both the standard deduction and the effective rate are measured against this
    * value.
    */
   private final double winnings;

   final GamblingTaxCalculator calculator;

   /**
    * Construct a calculation for the given parameters.
    *
    * @param calculator the base class holding tax data provider
    * @param modul      module
    * @param jahr       year
    */
   public BernGamblingTax(GamblingTaxCalculator calculator, Module modul, int jahr, double winnings)
   {
      super(calculator, modul, jahr);

      this.calculator = calculator;
      this.winnings = winnings;
   }

   /**
    * Marks the result as an error when civil status or personal data fail validation; the second
    * check runs even if the first one fails.
    */
   @Override
   protected void validateParameters(IParameters p, MethodResult<ISteuerKalkulation> result)
   {
      if (!validateCivilStatus(p, result))
         result.setStatusError();
      if (!validatePersonalData(p, result))
         result.setStatusError();
   }

   @Override
   protected void calculateGamblingTax(IParameters p, MethodResult<ISteuerKalkulation> result) throws Exception
   {
      // only consider values above 0
      if (winnings <= 0d)
         return;

      int jahr = p.getSteuerjahr();

      IBEParameters beParameters = calculator.getTaxDataProvider().getTaxData(jahr).getBEParameters();

      double amount;

      // A missing net flag, or one set to false, means the winnings are gross and get the standard
      // deduction.
      BooleanParameter bp = p.get(Gp.SpielGewinnBetragIstNetto, BooleanParameter.class);
      boolean gross = (bp == null || Boolean.FALSE.equals(bp.getValue()));
      if (gross)
      {
         double standardDeduction = beParameters.getSpielGewinnSteuerfreieAbzugSatz();
         // E.g. gross winnings of 10000 with a deduction rate of 0.25 give 7500 before rounding,
         // while net winnings are only rounded.
         amount = Round.round05(winnings * (1d - standardDeduction));
      }
      else
      {
         amount = Round.round05(winnings);
      }

      // is gambling winnings taxable
      if (amount < beParameters.getSpielGewinnMinimalSteuerbarerBetrag())
         return;

      // Canton and commune apply separate rates to the same amount; the church share below is a
      // rate on the cantonal share, not on the amount.
      double cantonRate = beParameters.getSpielgewinnKantonalSatz();
      double amountCanton = Round.trimAmount(amount * cantonRate);

      double communeRate = beParameters.getSpielgewinnGemeindeSatz();
      double amountCommune = Round.trimAmount(amount * communeRate);

      // determine rate of church tax
      double churchRate = 0d;
      double churchAdditionRate = beParameters.getSpielgewinnKirchenSatz();
      Zivilstand familienstand = p.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
      IPersoenlicheDaten personal = p.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
      // Couples who are married or in a registered partnership pay church tax if either partner
      // belongs to a taxed confession; everyone else pays only if the first taxpayer does. The
      // rate is all or nothing and is not split between partners.
      switch (familienstand)
      {
         case eingetragene_Partnerschaft:
         case verheiratet:
            if (isChurchTaxPayer(personal.getSteuerpflichtige1()))
               churchRate = churchAdditionRate;
            else if (isChurchTaxPayer(personal.getSteuerpflichtige2()))
               churchRate = churchAdditionRate;
            break;
         // single, divorced, separated or widowed
         default:
            if (isChurchTaxPayer(personal.getSteuerpflichtige1()))
               churchRate = churchAdditionRate;
            break;
      }

      // church addition
      double amountChurch = Round.trimAmount(amountCanton * churchRate);

      // The rounded sum is the tax; its effective rate divides by the raw winnings rather than by
      // the deducted amount.
      double amountTaxBase = Round.round05(amountCanton + amountCommune + amountChurch);
      double effektiv = Round.trimPercent(amountTaxBase / winnings);

      SteuerKalkulationTeil te = new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, winnings, effektiv, amountTaxBase);
      this.calculator.getSteuerKalkulation(result).addTeil(te);
   }

   /**
    * Only Reformed, Christian Catholic and Roman Catholic confessions count; a null person or any
    * other confession gives false.
    */
   private boolean isChurchTaxPayer(IPerson person)
   {
      if (person != null)
         switch (person.getKonfession())
         {
            case Reformiert:
            case ChristKatholisch:
            case RoemKatholisch:
               return true;
         }

      return false;
   }
}
