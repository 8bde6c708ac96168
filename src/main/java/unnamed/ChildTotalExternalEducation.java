package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the total external education child deductions value in the
 * corresponding taxation year.
 */
public class ChildTotalExternalEducation extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalExternalEducation.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalExternalEducation() {
        super(null);
    }



    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalExternalEducation(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalExternalEducation(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalExternalEducation";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * external education total for the data context; no relation type is consulted.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalExternalEducation(getDataContext()));
    }

}
