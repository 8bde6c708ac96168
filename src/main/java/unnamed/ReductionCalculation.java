/*
 * Base class for the per-module reductions. execute runs prepare and then, only if the result has
 * still succeeded, calculate; any exception from calculate becomes an error with key
 * max.tax.calculation.error. The helpers read taxable income, taxable wealth, ReinEinkommen and
 * net wealth yield from the parameters. calculateKirchensteuerBases runs the church tax
 * calculation on the same parameters and sums its amounts by base. Subclasses write their parts
 * into the calculation held by the result passed in.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.List;

public abstract class ReductionCalculation {

    private final Module module;
    /**
     * Each subclass declares its own field of this name holding the same instance, which hides
     * this one inside the subclass.
     */
    final ReductionCalculator calculator;

    protected ReductionCalculation(ReductionCalculator calculator, Module module) {
        this.calculator = calculator;
        this.module = module;
    }

    protected Module getModule() {
        return module;
    }

    /**
     * Returns the same result object it was given.
     */
    public MethodResult<ISteuerKalkulation> execute(IParameters parameters, MethodResult<ISteuerKalkulation> result) {
        prepare(parameters, result);
        if (result.isSucceeded()) {
            try {
                calculate(parameters, result);
            }
            catch (Exception ex) {
                calculator.addError(result, new CalculationWarning(
                        getClass().getName() + ".calculateReduction",
                        "max.tax.calculation.error",
                        calculator.getLocale(),
                        ex.getMessage()));
            }
        }
        return result;
    }
    /**
     * A missing parameter throws MissingDataException naming it. A present parameter whose value
     * is null throws NullPointerException when unboxed to double.
     */
    protected double getSteuerbaresEinkommen(IParameters parameters) throws MissingDataException {
        AmountParameter pSteuerbaresEinkommen = parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if (pSteuerbaresEinkommen == null) {
            throw new MissingDataException(Gp.SteuerbaresEinkommenStaat);
        }
        return pSteuerbaresEinkommen.getValue();
    }
    
    protected double getSteuerbaresVermoegen(IParameters parameters) throws MissingDataException {
        AmountParameter steuerbaresVermoegenParam = parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        if (steuerbaresVermoegenParam == null) {
            throw new MissingDataException(Gp.SteuerbaresVermoegenStaat);
        }
        return steuerbaresVermoegenParam.getValue();
    }

    /**
     * When ReinEinkommen is missing, taxable income stands in: a MissingDataWarning is added and
     * the value is stored in the parameters. Later calls therefore find it and add no further
     * warning. If taxable income is missing too, MissingDataException propagates and nothing is
     * stored.
     */
    protected double getReinEinkommen(IParameters parameters, MethodResult<?> result) throws MissingDataException {
        AmountParameter pReinEinkommen = parameters.get(Gp.ReinEinkommen, AmountParameter.class);
        if (pReinEinkommen == null) {
            final double value = getSteuerbaresEinkommen(parameters);
            result.addWarning(new MissingDataWarning(getClass().getName() + ".getReinEinkommenStaat", "std.taxrates.missing.rein.einkommen", calculator.getLocale()));
            pReinEinkommen = new AmountParameter(Gp.ReinEinkommen, value);
            parameters.add(pReinEinkommen);
        }
        
        return pReinEinkommen.getValue();
    }
    
    /**
     * Returns 0.0 when the parameter is absent rather than throwing.
     */
    protected double getNettoVermoegenErtrag(IParameters parameters) {
        AmountParameter param = parameters.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
        return param != null ? param.getValue() : 0.0;
    }
    
    protected abstract void prepare(IParameters parameters, MethodResult<ISteuerKalkulation> result);
    
    protected abstract void calculate(IParameters parameters, MethodResult<ISteuerKalkulation> result);

    /**
     * The church tax warnings are always copied into warnings. Its parts are summed only when it
     * succeeded; otherwise both amounts stay 0. Example: parts Einkommen 1200 and 300 plus
     * Vermoegen 400 give income 1500 and wealth 400.
     */
    protected TaxBaseAmounts calculateKirchensteuerBases(IParameters parameters, WarningsCollection warnings) {
        double incomeBaseAmount = 0.0;
        double wealthBaseAmount = 0.0;
        final ChurchTaxCalculator kirchensteuerKalkulator = new ChurchTaxCalculator(calculator.getTaxDataProvider(), calculator.getLocale());
        final IMethodResult<IKirchensteuerKalkulation> kirchensteuer = kirchensteuerKalkulator.calculateChurchTax(parameters);
        warnings.addAll(kirchensteuer.getWarnings());
        if (kirchensteuer.isSucceeded()) {
            final List<? extends IKirchensteuerKalkulationTeil> kalkulationsDetails = kirchensteuer.getResult().getKalkulationsDetails();
            for (IKirchensteuerKalkulationTeil teil : kalkulationsDetails) {
                switch (teil.getBasisNatur()) {
                    case Einkommen:
                        incomeBaseAmount += teil.getSteuerBetrag();
                        break;
                    case Vermoegen:
                        wealthBaseAmount += teil.getSteuerBetrag();
                        break;
                    default:
                        // Parts of any other base nature are logged and left out of both sums.
                        ReductionCalculator.logger.warning("Unexpected part of the Kirchensteuer " + teil.getBasisNatur().toString() + " ignored");
                }
            }
        }
        return new TaxBaseAmounts(incomeBaseAmount, wealthBaseAmount);
    }
}
