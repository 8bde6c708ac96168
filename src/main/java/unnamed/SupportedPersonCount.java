package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the supported persons count.
 */
public class SupportedPersonCount extends SupportedPersonDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(SupportedPersonCount.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public SupportedPersonCount() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public SupportedPersonCount(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new SupportedPersonCount(args);
    }


    @Override
    public String getName() {
        return "SP_SupportedPersonCount";
    }


    /**
     * Null when the data context or the deduction service is missing, so an absent input is never
     * reported as a count of zero.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().supportedPersonCount(getDataContext()));
    }

}
