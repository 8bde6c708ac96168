package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child asset deduction value in a
 * taxation year.
 */
public class ChildTotalAssetDeduction extends ChildDeductionItem {

	private static final Logger LOGGER = Logger.getLogger(ChildTotalAssetDeduction.class.getName());


	/**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalAssetDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalAssetDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalAssetDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalAssetDeduction";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * service's childCareCost for the data context; no relation type is consulted.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childCareCost(getDataContext()));
    }

}
