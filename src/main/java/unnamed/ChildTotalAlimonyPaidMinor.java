package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total alimony paid minor value in a
 * taxation year.
 */
public class ChildTotalAlimonyPaidMinor extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalAlimonyPaidMinor.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalAlimonyPaidMinor() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalAlimonyPaidMinor(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalAlimonyPaidMinor(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalAlimonyPaidMinor";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the
     * service's childPensionAmount for the data context, with no relation type or bean lookup
     * involved.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childPensionAmount(getDataContext()));
    }

}
