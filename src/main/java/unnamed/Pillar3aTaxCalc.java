/*
 * Computes insurance deductions where the basic deduction can follow from the paid Pillar 2/3a
 * amount instead of the inherited rule. It uses a NullFactorCalculator and requires
 * AmountPillar2or3a in addition to the base globals. getBasicDeduction takes the amount-based path
 * only when the payment flag is set and the amount is positive; otherwise it defers to the
 * superclass. insuranceDeductionWithExpenses drops the expenses argument, although requires lists
 * expense ids.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Berechnet den Abzug unter Berücksichtigung eines bezahlten Betrags der Säule 2 bzw. 3a.
 */
public class Pillar3aTaxCalc extends AbstractInsuranceDeductionService<DeductionConfig> {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public Pillar3aTaxCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected FactorCalculator createFactorCalculator(ITaxRegistry registry, DeductionConfig cfg) {
        // NullFactorCalculator gets registry and configuration, like the DefaultFactorCalculator
        // in BaseDeductionCalc.
        return new NullFactorCalculator<DeductionConfig>(registry, cfg);
    }

    @Override
    public boolean requires(IUtcId id) {
        if (id instanceof IUtcTaxGlobalsCH.GlobalsId) {
            switch ((IUtcTaxGlobalsCH.GlobalsId) id) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                case IsCouple:
                case HasPaidPillar2or3a:
                // AmountPillar2or3a is needed here because getBasicDeduction reads it.
                case AmountPillar2or3a:
                    return true;
                default:
                    return false;
            }
        }
        // The switch has only a default branch, so every child support input is needed.
        if (id instanceof ChildSupportInput) {
            switch ((ChildSupportInput) id) {
                default:
                    return true;
            }
        }
        if (id instanceof UtcInputKey) {
            switch ((UtcInputKey) id) {
                case Amount:
                    return true;
                default:
                    return false;
            }
        }
        if (id instanceof IUtcInsuranceExpenses.InsuranceExpensesId) {
            return true;
        }
        return false;
    }

    @Override
    protected BigDecimal getBasicDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
                                           DeductionType deductionType) {
        // An unset flag, or a null, zero or negative amount, leaves the inherited basic deduction
        // in place; for example, an amount of 0 goes to super.
        if (globals.hasPaidPillar2or3a()) {
            BigDecimal amount = globals.getAmountPillar2or3a();
            if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
                // Bei bezahltem positivem Betrag wird der Abzug aus dem Betrag und der Konfiguration ermittelt
                BigDecimal rate = getServiceConfig().getInsuranceDeductionsConfig().deductionFor(
                        globals.isCouple(), false, deductionType);

                // The rate comes from deductionFor with false as second argument and is applied to
                // the paid amount. DecimalMath.capAt receives that result together with the
                // deductionFor value for true, both for the same couple status and deduction type.
                return DecimalMath.capAt(getServiceConfig().getInsuranceDeductionsConfig()
                        .deductionFor(globals.isCouple(), true, deductionType),
                        DecimalMath.applyRate(rate, amount));
            }
        }
        return super.getBasicDeduction(globals, children, supportedPersons, deductionType);
    }

    @Override
    public BigDecimal insuranceDeductionWithExpenses(Set<InsuranceType> insuranceDeductionTypes,
            IUtcTaxGlobalsCH globals, ChildInfo[] children, InsurancePersonData[] supportedPersons,
            IUtcInsuranceExpenses expenses) {
        // Same delegation as in BasicDeductionCalc: the expenses argument is not used.
        return insuranceDeduction(insuranceDeductionTypes, globals, children, supportedPersons);
    }

}
