package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction value in a
 * taxation year.
 */
public class ChildTotalDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeduction";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns
     * childSupplement for the whole data context, with no relation-type filter.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childSupplement(getDataContext()));
    }

}
