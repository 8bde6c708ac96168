package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction for minor children value in a
 * taxation year.
 */
public class ChildTotalDeductionForMinorChildren extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionForMinorChildren.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionForMinorChildren() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionForMinorChildren(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionForMinorChildren(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeductionForMinorChildren";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the
     * service's childSupportAmount for the data context, with no relation-type bean lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childSupportAmount(getDataContext()));
    }

}
