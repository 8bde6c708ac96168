package unnamed;

/**
 * Instances of this class calculate the child support total deduction value in a
 * taxation year.
 */
public class ChildSupportTotalDeduction extends ChildDeductionItem {

    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildSupportTotalDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildSupportTotalDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildSupportTotalDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildSupportTotalDeduction";
    }


    /**
     * Null when the data context or the deduction service is missing. Unlike the per-relation
     * items, no relation-type bean is looked up, so getBeanId() plays no part.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childSupportTotalDeduction(getDataContext()));
    }

}
