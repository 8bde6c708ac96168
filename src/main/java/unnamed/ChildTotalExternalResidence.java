package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the total external child deductions in the
 * corresponding taxation year.
 */
public class ChildTotalExternalResidence extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalExternalResidence.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalExternalResidence() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalExternalResidence(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalExternalResidence(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalExternalResidence";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * external residence total for the data context, not split by relation type.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalExternalResidence(getDataContext()));
    }

}
