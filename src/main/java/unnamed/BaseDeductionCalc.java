/*
 * Configures the inherited insurance deduction service with a DefaultFactorCalculator and states
 * which inputs the calculation needs. The superclass gets its factor calculator from
 * createFactorCalculator, using the registry and configuration handed to the constructor. requires
 * answers, for each input id, whether this calculation depends on it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Basis für Abzugsberechnungen mit dem {@link DefaultFactorCalculator}.
 */
public class BaseDeductionCalc extends AbstractInsuranceDeductionService<DeductionConfig> {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public BaseDeductionCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected FactorCalculator createFactorCalculator(ITaxRegistry registry, DeductionConfig cfg) {
        // Subclasses that only change deduction rules keep this calculator; ServiceDelegatingCalc
        // replaces it with an anonymous subclass.
        return new DefaultFactorCalculator<DeductionConfig>(registry, cfg);
    }

    @Override
    public boolean requires(IUtcId id) {
        // Of the global inputs only these six are needed; any other global, such as
        // AmountPillar2or3a, yields false.
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                case IsCouple:
                case HasPaidPillar2or3a:
                    return true;
                default:
                    return false;
            }
        }
        // Every child support input except OwnAssets is needed; DeductionCalcWithAssets differs
        // from this method only by also needing OwnAssets.
        if (id instanceof ChildSupportInput) {
            switch ((ChildSupportInput) id) {
                case OwnAssets:
                    return false;
                default:
                    return true;
            }
        }
        // Among UtcInputKey values only Amount is needed.
        if (id instanceof UtcInputKey) {
            switch ((UtcInputKey) id) {
                case Amount:
                    return true;
                default:
                    return false;
            }
        }
        // All insurance expense ids count, and ids of any other type return false.
        if (id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
            return true;
        }
        return false;
    }
}
