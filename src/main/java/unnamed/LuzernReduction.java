/*
 * Computes income and wealth reductions for module LU. Each side compares the children's figures
 * plus the church tax on that base against a threshold taken from the taxable base: 22.4% or 22.8%
 * of taxable income depending on the tariff, and 0.3% of taxable wealth. Where the total exceeds
 * the threshold, a part with the base, the rate and the negative excess is added. An exception at
 * any point ends the method and records an error, while any part already added stays in place.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.TarifSplittingType;

final class LuzernReduction extends ReductionCalculation {

    final ReductionCalculator calculator;

    protected LuzernReduction(ReductionCalculator calculator) {
        super(calculator, Module.LU);
        this.calculator = calculator;
    }

    @Override
    protected void prepare(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        // NOP
    }

    @Override
    protected void calculate(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        final ChildrenCountCalculator countCalculation = new ChildrenCountCalculator(this.calculator.getTaxDataProvider(), this.calculator.getLocale());
        try {
            double einkommen1 = countCalculation.getChildrenIncomeA(parameters, result.getWarnings());
            double einkommen2 = countCalculation.getChildrenIncomeB(parameters, result.getWarnings());
            final TaxBaseAmounts kirchensteuerBasen = calculateKirchensteuerBases(parameters, result.getWarnings());
            
            final double steuerbaresEinkommen = getSteuerbaresEinkommen(parameters);
            
            CantonalTaxCalculator cantonal = new CantonalTaxCalculator(this.calculator.getTaxDataProvider(), this.calculator.getLocale());
            boolean isVerheiratetenTarif = cantonal.getTarifSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete;
            // abzug holds the threshold, not the deduction. The initial value is always replaced
            // by one of the branches, and the variable is reused for wealth below.
            double abzug = Double.MAX_VALUE;
            if (isVerheiratetenTarif) {
                abzug = cantonal.roundAmount(Math.max(steuerbaresEinkommen, 0.0) * 0.224, getModule());
            }
            else {
                abzug = cantonal.roundAmount(Math.max(steuerbaresEinkommen, 0.0) * 0.228, getModule());
            }
            
            double totalEinkommen = einkommen1 + einkommen2 + kirchensteuerBasen.incomeAmount;
            // Worked example, ignoring rounding: married tariff and taxable income 100000 give a
            // threshold of 22400. Children income 15000 plus church tax on income 10000 is 25000,
            // so the part carries base 100000, rate 0.224 and amount -2600. The part's base is the
            // unclamped taxable income, while the threshold uses a floor of 0.
            if (totalEinkommen > abzug) {
                this.calculator.getSteuerKalkulation(result)
                        .addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, steuerbaresEinkommen, isVerheiratetenTarif ? 0.224 : 0.228, abzug - totalEinkommen));
            }

            double vermoegen1 = countCalculation.getChildrenWealthA(parameters, result.getWarnings());
            double vermoegen2 = countCalculation.getChildrenWealthB(parameters, result.getWarnings());
            double steuerbaresVermoegen = Math.max(getSteuerbaresVermoegen(parameters), 0.0);
            
            // Example: taxable wealth 1000000 gives a threshold of 3000, and a total of 3500 adds
            // a part with amount -500.
            abzug = cantonal.roundTax(steuerbaresVermoegen * 0.003, getModule());
            double totalVermoegen = vermoegen1 + vermoegen2 + kirchensteuerBasen.wealthAmount;
            if (totalVermoegen > abzug) {
                this.calculator.getSteuerKalkulation(result)
                    .addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, steuerbaresVermoegen, 0.003, abzug - totalVermoegen));
            }
        }
        catch (Exception ex) {
            this.calculator.addError(result, new CalculationWarning(getClass().getName() + ".calculate", "err.calc.obergrenze", this.calculator.getLocale(), ex.getMessage()));
        }
    }

}
