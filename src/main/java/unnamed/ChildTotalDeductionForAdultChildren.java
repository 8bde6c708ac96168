package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction for adult children value in a
 * taxation year.
 */
public class ChildTotalDeductionForAdultChildren extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionForAdultChildren.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionForAdultChildren() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionForAdultChildren(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionForAdultChildren(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeductionForAdultChildren";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns
     * childDisabilityAmount for the data context; no relation type is consulted.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childDisabilityAmount(getDataContext()));
    }

}
