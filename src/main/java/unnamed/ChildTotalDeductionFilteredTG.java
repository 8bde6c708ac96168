package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the childTotalDeductionFilteredTG value in a
 * taxation year.
 */
public class ChildTotalDeductionFilteredTG extends ChildDeductionTaxGroupItem {

    private static final Logger LOGGER =
            Logger.getLogger(ChildTotalDeductionFilteredTG.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionFilteredTG() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args             non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionFilteredTG(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionFilteredTG(args);
    }


    @Override
    public String getName() {
        return "ChildTotalDeductionFilteredTG";
    }


    /**
     * Find method for {@link TaxCalcService}.
     *
     * @param <T>   element type
     * @param clazz class reference
     * @return an instance or <code>null</code>
     */
    private <T extends TaxCalcService> T findTaxCalcService(Class<T> clazz) {
        // The registry entry is chosen by the current tax scope and tax period. A different scope
        // or period can therefore yield a different ChildBenefitRules service.
        return getCalcEnvironment().getTaxRegistry()
                .get(getTaxScope(), getTaxPeriod()).getTaxCalcService(clazz);
    }


    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        // The deduction service must be present even though the returned value comes from
        // ChildBenefitRules and not from it. Without the service, the result is null.
        if (getDeductionService() == null) {
            return null;
        }
        ChildBenefitRules childBenefitRules =
                findTaxCalcService(ChildBenefitRules.class);
        if (childBenefitRules == null) {
            return null;
        }

        // The result depends on the configured filter type as well as on the data context.
        return toResult(childBenefitRules.childAllowanceByType(getDataContext(),
                getFilterType()));
    }

}
