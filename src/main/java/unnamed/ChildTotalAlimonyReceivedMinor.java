package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child total alimony received minor value in a
 * taxation year.
 */
public class ChildTotalAlimonyReceivedMinor extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalAlimonyReceivedMinor.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalAlimonyReceivedMinor() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalAlimonyReceivedMinor(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalAlimonyReceivedMinor(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalAlimonyReceivedMinor";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns
     * childInsuranceAmount for the data context, without any relation-type bean lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        return toResult(getDeductionService()
                .childInsuranceAmount(getDataContext()));
    }

}
