package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction for pre school children value in a
 * taxation year.
 */
public class ChildTotalDeductionForPreSchoolChildren extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionForPreSchoolChildren.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionForPreSchoolChildren() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionForPreSchoolChildren(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionForPreSchoolChildren(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalDeductionForPreSchoolChildren";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns
     * childRebateAmount for the data context; no relation type is involved.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childRebateAmount(getDataContext()));
    }

}
