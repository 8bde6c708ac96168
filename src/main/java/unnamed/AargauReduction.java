/*
 * Computes a reduction for module AG. Children income C, D and E is summed and compared with 70%
 * of ReinEinkommen, and only the excess counts, capped at half of children wealth A plus B. A
 * positive result is added to the calculation as one negative TotalSteuerAbzug part. Any exception
 * inside calculate becomes an error on the result instead of reaching execute.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

final class AargauReduction extends ReductionCalculation {

    final ReductionCalculator calculator;
    
    protected AargauReduction(ReductionCalculator calculator) {
        super(calculator, Module.AG);
        this.calculator = calculator;
    }

    @Override
    protected void prepare(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        // NOP
    }

    @Override
    protected void calculate(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        final ChildrenCountCalculator countCalculation = new ChildrenCountCalculator(calculator.getTaxDataProvider(), calculator.getLocale());
        try {
            double einkommen1 = countCalculation.getChildrenIncomeC(parameters, result.getWarnings());
            double einkommen2 = countCalculation.getChildrenIncomeD(parameters, result.getWarnings());
            double einkommen3 = countCalculation.getChildrenIncomeE(parameters, result.getWarnings());
            double vermoegen1 = countCalculation.getChildrenWealthA(parameters, result.getWarnings());
            double vermoegen2 = countCalculation.getChildrenWealthB(parameters, result.getWarnings());
            
            // When ReinEinkommen is missing, taxable income stands in for it and a warning is
            // added (see getReinEinkommen).
            double reinEinkommen = getReinEinkommen(parameters, result);
           
            CantonalTaxCalculator cantonal = new CantonalTaxCalculator(calculator.getTaxDataProvider(), calculator.getLocale());
            
            double totalEinkommenForChildren = einkommen1 + einkommen2 + einkommen3;
            double maxAbzug = cantonal.roundTax(0.5 * (vermoegen1 + vermoegen2), getModule());
            double einkommensObergrenze = cantonal.roundTaxAmount(reinEinkommen * 0.7, getModule());
            double abzug = 0.0;
            // Worked example, ignoring rounding: children income 45000 against ReinEinkommen 50000
            // gives a limit of 35000 and an excess of 10000. Children wealth of 8000 caps the
            // deduction at 4000. At or below the limit the deduction stays 0 and nothing is added.
            if (totalEinkommenForChildren > einkommensObergrenze) {
                abzug = Math.min(totalEinkommenForChildren - einkommensObergrenze, maxAbzug);
            }
            
            if (abzug > 0.0) {
                // Base and amount are both the negated deduction with rate 1.0, so the part
                // carries exactly -abzug.
                calculator.getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.TotalSteuerAbzug, -abzug, 1.0, -abzug));
            }
        }
        catch (Exception ex) {
            // addError also sets the error status when the result is a MethodResult.
            calculator.addError(result, new CalculationWarning(getClass().getName() + ".calculate", "err.calc.obergrenze", calculator.getLocale(), ex.getMessage()));
        }
    }
}
