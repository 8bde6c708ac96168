package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Kinderabzug mit getrennten Ansätzen für minderjährige und erwachsene Kinder.
 */
public class ChildrenDeductionCalc extends BaseDeductionCalc {

    /**
     * @param registry
     *            Registry
     * @param cfg
     *            Konfiguration des Moduls
     */
    public ChildrenDeductionCalc(ITaxRegistry registry, DeductionConfig cfg) {
        super(registry, cfg);
    }

    @Override
    protected BigDecimal getChildrenDeduction(IUtcTaxGlobalsCH globals, ChildInfo[] children,
                                              InsurancePersonData[] supportedPersons, DeductionType deductionType) {

        // Only the Standard type gets the split into minor and adult children. All other types use
        // the inherited calculation.
        if (deductionType == DeductionType.Standard) {

            // Kinderabzug Standard ist summarisch!
            // Faktoren erst aufsummieren
            BigDecimal factorMinorChildren = null;
            BigDecimal amountMinorChildren = null;
            // Minderjährige Kinder
            BigDecimal factor = sumMinorChildren(globals, children);
            // The per-child amount depends on whether a pillar 2 or 3a amount was paid, and on the
            // deduction type for minors or adults.
            amountMinorChildren = DecimalMath.multiply(getServiceConfig().getInsuranceDeductionsConfig().deductionByType(globals.hasPaidPillar2or3a(), DeductionType.Standard),
                    factor);

            // Erwachsene Kinder
            factor = sumAdultChildren(globals, children);
            BigDecimal amountAdultChildren = DecimalMath.multiply(getServiceConfig().getInsuranceDeductionsConfig().deductionByType(globals.hasPaidPillar2or3a(),
                    DeductionType.StandardForAdultChildren), factor);

            return DecimalMath.add(amountMinorChildren, amountAdultChildren);
        }
        return super.getChildrenDeduction(globals, children, supportedPersons, deductionType);
    }

    /**
     * Summiere die Faktoren für die minderjährigen Kinder.
     *
     * @param globals
     *            Globals.
     * @param children
     *            Alle Kinder.
     * @return Faktor.
     */
    private BigDecimal sumMinorChildren(IUtcTaxGlobalsCH globals, ChildInfo[] children) {
        BigDecimal factor = null;
        // A null children array throws here. A child matching neither age rule adds nothing to
        // either sum.
        for (ChildInfo child : children) {
            if (AbstractChildFactorService.isMinorChild(globals, child, getServiceConfig())) {
                factor = DecimalMath.add(factor, this.getFactorCalculator().incomeFactor(globals, child));
            }
        }

        // Stays null when no child is minor.
        return factor;
    }

    /**
     * Summiere die Faktoren für die erwachsenen Kinder.
     *
     * @param globals
     *            Globals.
     * @param children
     *            Alle Kinder.
     * @return Faktor.
     */
    private BigDecimal sumAdultChildren(IUtcTaxGlobalsCH globals, ChildInfo[] children) {
        BigDecimal factor = null;
        for (ChildInfo child : children) {
            if (AbstractChildFactorService.isAdultChild(globals, child, getServiceConfig())) {
                factor = DecimalMath.add(factor, this.getFactorCalculator().incomeFactor(globals, child));
            }
        }

        // Stays null when no child is adult.
        return factor;
    }
}
