package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the in-house care child deduction in the
 * corresponding taxation year.
 */
public class ChildTotalInHouseCare extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalInHouseCare.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalInHouseCare() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalInHouseCare(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalInHouseCare(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalInHouseCare";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the
     * in-house care total for the data context, with no relation-type bean lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalInHouseCare(getDataContext()));
    }

}
