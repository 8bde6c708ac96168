/*
 * Extends BaseDeductionCalc only to widen the required inputs, keeping its factor calculator and
 * all deduction logic. Compared with BaseDeductionCalc, it also needs the children's own assets.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Abzugsberechnung, die im Unterschied zu {@link BaseDeductionCalc} auch das eigene Vermögen der Kinder
 * benötigt.
 */
public class DeductionCalcWithAssets extends BaseDeductionCalc {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public DeductionCalcWithAssets(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    public boolean requires(IUtcId id) {
        // The same six globals as in BaseDeductionCalc; every other global id yields false.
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
        // Every ChildSupportInput, OwnAssets included, is needed; the switch has only a default
        // branch, so any value returns true.
        if (id instanceof ChildSupportInput) {
            switch ((ChildSupportInput) id) {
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
        // All insurance expense ids count; ids of other types fall through to false.
        if (id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
            return true;
        }
        return false;
    }

}
