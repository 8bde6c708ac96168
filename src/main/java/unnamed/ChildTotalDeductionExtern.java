package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total deduction from external value in a
 * taxation year.
 */
public class ChildTotalDeductionExtern extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildTotalDeductionExtern.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalDeductionExtern() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalDeductionExtern(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalDeductionExtern(args);
    }

    
    @Override
    public String getName() {
        return "KI_ChildTotalDeductionExtern";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns
     * childHealthCost for the data context, with no relation type involved.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childHealthCost(getDataContext()));
    }

}
