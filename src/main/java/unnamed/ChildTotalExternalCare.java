package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the total external care child deductions value in the
 * corresponding taxation year.
 */
public class ChildTotalExternalCare extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalExternalCare.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalExternalCare() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalExternalCare(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalExternalCare(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalExternalCare";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * external care total summed by the service, not filtered by relation type.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalExternalCare(getDataContext()));
    }

}
