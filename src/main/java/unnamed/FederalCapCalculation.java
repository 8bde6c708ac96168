/*
 * Computes a child-related reduction for module VS and posts it as one negative part under
 * Cpid.VermoegenssteuerAbzug. calculate starts from the inherited taxable income, removes positive
 * gambling winnings and qualified-participation deductions, then adds a wealth-based exemption to
 * the child deductions. A reduction applies only when these deductions exceed a fifth of that
 * income, and it never exceeds the child deductions minus half of them. prepare does nothing, and
 * any exception inside the try block becomes an error on the result instead of propagating.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

final class FederalCapCalculation extends ReductionCalculation {
    /**
     * Same object as the base-class context, kept with its concrete type so its data provider,
     * locale, calculation and error helpers can be reached.
     */
    final ReductionCalculator taxContext;
    protected FederalCapCalculation(ReductionCalculator context) {
      // Binds the calculation to Module.VS, the module also used below for participation rules,
      // factors and rounding.
      super(context, Module.VS);
      taxContext = context;
    }
    @Override
    protected void prepare(IParameters data, MethodResult<ISteuerKalkulation> result) {
    }
    @Override
    protected void calculate(IParameters param, MethodResult<ISteuerKalkulation> result) {
      ChildrenCountCalculator childrenCalculator = new ChildrenCountCalculator(taxContext.getTaxDataProvider(), taxContext.getLocale());
      try {
          CantonalTaxCalculator cantonalTaxCalculator = new CantonalTaxCalculator(taxContext.getTaxDataProvider(), taxContext.getLocale());
          double normalChildren = childrenCalculator.getIncomeChildDeduction(param, result.getWarnings());
          double specialChildren = childrenCalculator.getWealthChildDeduction(param, result.getWarnings());
          double taxableIncome = getSteuerbaresEinkommen(param);
          AmountParameter spielgewinnParam = param.get(Gp.SpielGewinnBetrag, AmountParameter.class);
          // Only positive gambling winnings lower the income; a missing parameter or a zero or
          // negative amount leaves it unchanged.
          if (spielgewinnParam != null) {
              double amount = spielgewinnParam.getValue();
              if (amount > 0) {
                  taxableIncome -= amount;
              }
          }
          QualBeteiligungenParameter beteiligungenParam = param.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
          int beteiligungenCount = beteiligungenParam != null ? beteiligungenParam.getValue().size() : 0;
          final ITaxRates taxData = taxContext.getTaxDataProvider().getTaxData(param.getSteuerjahr());
          // Without tax data for the year no participation deduction is taken, and the calculation
          // goes on with the unreduced income.
          if (taxData != null) {
              IDividendenprivileg beteiligungsRegeln = taxData.getModuleData(Module.VS).getBeteiligungsRegeln();
              boolean supportsIncome = beteiligungsRegeln.isUnterstuetztEinkommen();
              double sumBeteiligungAbzug = 0.;
              if (supportsIncome && beteiligungenCount > 0 && beteiligungenParam != null) {
                  for (IQualBeteiligung beteiligung : beteiligungenParam.getValue()) {
                      if (ParticipationRules.isIncomeQualified(beteiligung, beteiligungsRegeln)) {
                          double einkommenBetrag = beteiligung.getEinkommenBetrag();
                          // The deduction is the part of the income the factor does not keep, with
                          // each step rounded by round05: income 10000 with factor 0.6 gives
                          // reduction 6000 and deduction 4000.
                          double reduktion = Round.round05(einkommenBetrag *
                                  ParticipationRules.getIncomeTaxFactor(beteiligung, beteiligungsRegeln, Module.VS, taxData.getSteuerjahr()));
                          double abzug = Round.round05(einkommenBetrag - reduktion);
                          sumBeteiligungAbzug += abzug; 
                      }
                  }
              }
              taxableIncome -= sumBeteiligungAbzug;
          }
          // Clamped at zero so that neither the wealth factor nor the one-fifth test works with a
          // negative income.
          taxableIncome = Math.max(0, taxableIncome);
          double massgebendesVermoegen = getNettoVermoegenErtrag(param);
          double wealthExemption = 0;
          if (massgebendesVermoegen > 0) {
              double specialChildrenWealth = childrenCalculator.getWealthDeduction(param, result.getWarnings());
              double factor = 0;
              // With zero income the factor stays 0, which avoids a division by zero and makes the
              // exemption 0.
              if (taxableIncome > 0)
                  factor = specialChildrenWealth / taxableIncome;
              // Scales the wealth amount by the child wealth deduction over income: wealth 2000,
              // child wealth deduction 5000 and income 50000 give 2000 × 0.1 = 200 before
              // rounding.
              wealthExemption = cantonalTaxCalculator.roundAmount(massgebendesVermoegen * factor, getModule());
          }
          double childrenDeduction = normalChildren + specialChildren + wealthExemption;
          // no reduction while the deductions stay within a fifth of the income
          if (taxableIncome * .2 >= childrenDeduction) 
              return;
          
          // Example, ignoring rounding: deductions 8000 and 4000 plus exemption 200 on income
          // 50000 fail the one-fifth test (10000 < 12200); demanded is 12200 − 1000 = 11200,
          // default is 12000 − 6000 = 6000, so 6000 is used.
          double demandedTax = childrenDeduction - massgebendesVermoegen * 0.5;
          demandedTax = cantonalTaxCalculator.roundTax(demandedTax, getModule());
          double defaultTax = normalChildren + specialChildren;
          defaultTax -= cantonalTaxCalculator.roundTax(defaultTax * 0.5, getModule());
          defaultTax = cantonalTaxCalculator.roundTax(defaultTax, getModule());
          demandedTax = Math.min(demandedTax, defaultTax);
          
          // Posted as a negative amount with factor 1; a zero or negative result adds no part.
          if (demandedTax > 0)
              taxContext.getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -demandedTax, 1, -demandedTax));
      } catch (Exception ex) {
          // Exceptions from the children and tax-data lookups inside the try end here, with the
          // exception message attached to an error.
          taxContext.addError(result, new CalculationWarning(getClass().getName() + ".calculate", "err.calc.obergrenze", taxContext.getLocale(), ex.getMessage()));
      }
    }
}
