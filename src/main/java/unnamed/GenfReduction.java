/*
 * Computes a wealth tax reduction for module GE. Children income C and D is recomputed from a copy
 * of the parameters in which taxable and rate-determining income and wealth are set to their
 * rate-determining values. The amount by which that income exceeds 60% of net income is scaled by
 * the ratio of taxable to rate-determining wealth. It is then capped at children wealth A plus B
 * and added as a negative VermoegenssteuerAbzug part. Missing net income or zero rate-determining
 * wealth ends the method with no part and no warning, and exceptions become an error on the
 * result.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Iterator;

final class GenfReduction extends ReductionCalculation {

    final ReductionCalculator calculator;
    
    protected GenfReduction(ReductionCalculator calculator) {
        super(calculator, Module.GE);
        this.calculator = calculator;
    }

    @Override
    protected void prepare(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        // NOP 
    }

    @Override
    protected void calculate(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        
        final ChildrenCountCalculator countCalculator = new ChildrenCountCalculator(calculator.getTaxDataProvider(), calculator.getLocale());
        try {
            final CantonalTaxCalculator cantonal = new CantonalTaxCalculator(calculator.getTaxDataProvider(), calculator.getLocale());

            // Children wealth only serves as the cap on the final deduction. It is read before the
            // checks below, so its warnings are recorded even when the method returns early.
            final double childrenWealth = countCalculator.getChildrenWealthA(parameters, result.getWarnings())
                    + countCalculator.getChildrenWealthB(parameters, result.getWarnings());
            
            final AmountParameter nParam = parameters.get(Gp.NettoEinkommen, AmountParameter.class);
            
            if (nParam == null || nParam.getValue() == null) return;
            double einkommenNetto = Math.max(0.0, nParam.getValue().doubleValue());
            
            // 2. B Vermoegen, Normales Steuerbares Vermoegen
            AmountParameter vParamTax = parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
            // Missing or negative amounts count as 0 here and in the two reads below.
            double vermoegen2b = Math.max(0.0, (vParamTax != null && vParamTax.getValue() != null) ? vParamTax.getValue().doubleValue() : 0.0);

            // 3. SatzbestimmendesVermoegen
            AmountParameter vParamRate = parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
            double vermoegensSatz3 = Math.max(0.0, (vParamRate != null && vParamRate.getValue() != null) ? vParamRate.getValue().doubleValue() : 0.0);

            // 4. SatzbestimmendesEinkommen
            AmountParameter eParamRate = parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
            double einkommensSatz4 = Math.max(0.0, (eParamRate != null && eParamRate.getValue() != null) ? eParamRate.getValue().doubleValue() : 0.0);

            // Guards the division by vermoegensSatz3 further down; a missing value also lands here
            // as 0.
            if (vermoegensSatz3 == 0.0) return; // Wrong data.
            
            IParameters genfVbTmp = new Parameters();
            // Every parameter is copied. Only ids actually present in the source are replaced, so
            // a base absent there is not added to the copy.
            for (Iterator<?> param = parameters.iterator(); param.hasNext();) {
                IGenericParameter p = (IGenericParameter) param.next();

                switch (p.getId()) {
                    case SteuerbaresEinkommenStaat:
                    case SatzbestimmendesEinkommenStaat:
                        genfVbTmp.add(new AmountParameter(p.getId(), einkommensSatz4));
                        break;
                    case SteuerbaresVermoegenStaat:
                    case SatzbestimmendesVermoegenStaat:
                        genfVbTmp.add(new AmountParameter(p.getId(), vermoegensSatz3));
                        break;
                    default:
                        genfVbTmp.add(p);
                        break;
                }
            }
            genfVbTmp.resetCalculatedValues();
            
            // Negative children incomes are clamped to 0 before summing.
            double totalEinkommen = Math.max(0.0, countCalculator.getChildrenIncomeC(genfVbTmp, result.getWarnings()));
            totalEinkommen += Math.max(0.0, countCalculator.getChildrenIncomeD(genfVbTmp, result.getWarnings()));

            // Worked example, ignoring rounding: children income 70000 and net income 100000 give
            // a base of 70000 - 60000 = 10000. With taxable wealth 400000 and rate-determining
            // wealth 800000, the deduction is 10000 * 0.5 = 5000. Children wealth of 3000 then
            // caps it at 3000.
            final double abzugBasis = totalEinkommen - (0.6 * einkommenNetto);
            if (abzugBasis > 0) {
                double abzug = cantonal.roundTaxAmount(abzugBasis * vermoegen2b / vermoegensSatz3, getModule());
                if (abzug > childrenWealth) {
                    abzug = childrenWealth;
                }

                // Zero children wealth caps the deduction at 0, so no part is added.
                if (abzug > 0.0) {
                	calculator.getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -abzug, 1.0, -abzug));
                }
            }

        }
        catch (Exception ex) {
            calculator.addError(result, new CalculationWarning(getClass().getName() + ".calculate", "err.calc.obergrenze", calculator.getLocale(), ex.getMessage()));
        }
    }

}
