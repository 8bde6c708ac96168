package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction for school children value in a
 * taxation year.
 */
public class ChildTotalDeductionForSchoolChildren extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionForSchoolChildren.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionForSchoolChildren() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionForSchoolChildren(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionForSchoolChildren(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeductionForSchoolChildren";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the
     * service's childOtherAmount for the data context, without any bean lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childOtherAmount(getDataContext()));
    }

}
