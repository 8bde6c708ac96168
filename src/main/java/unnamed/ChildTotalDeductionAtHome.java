package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction at home value in a
 * taxation year.
 */
public class ChildTotalDeductionAtHome extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionAtHome.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionAtHome() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionAtHome(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionAtHome(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeductionAtHome";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * service's childEducationCost for the data context; no bean lookup takes place.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childEducationCost(getDataContext()));
    }

}
