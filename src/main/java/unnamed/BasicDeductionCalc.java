/*
 * Computes insurance deductions without factors: EmptyFactorCalculator replaces the factor logic,
 * and the service depends on only five global inputs. Expenses are not among the required inputs,
 * so insuranceDeductionWithExpenses ignores its expenses argument and falls back to
 * insuranceDeduction.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Abzugsberechnung ohne Faktoren, die nur globale Angaben benötigt.
 */
public class BasicDeductionCalc extends AbstractInsuranceDeductionService<DeductionConfig> {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public BasicDeductionCalc(ITaxRegistry registry,
                              DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected FactorCalculator createFactorCalculator(ITaxRegistry registry, DeductionConfig cfg) {
        // EmptyFactorCalculator receives only the configuration, not the registry.
        return new EmptyFactorCalculator<DeductionConfig>(cfg);
    }

    @Override
    public boolean requires(IUtcId id) {
        // Unlike BaseDeductionCalc, HasPaidPillar2or3a is not needed and no child, amount or
        // expense ids are requested; every non-global id yields false.
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                case IsCouple:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public BigDecimal insuranceDeductionWithExpenses(Set<InsuranceType> insuranceDeductionTypes,
            IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            IUtcInsuranceExpenses expenses) {
        // Delegates with the same four arguments and drops expenses, matching requires, which
        // never asks for insurance expense ids.
        return insuranceDeduction(insuranceDeductionTypes, globals, children, supportedPersons);
    }

}
