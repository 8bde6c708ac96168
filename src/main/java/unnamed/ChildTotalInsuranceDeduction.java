package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child insurance deduction in the
 * corresponding taxation year.
 */
public class ChildTotalInsuranceDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalInsuranceDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalInsuranceDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTotalInsuranceDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalInsuranceDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalInsuranceDeduction";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * insurance total for the data context, unlike the per-relation insurance item.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalInsuranceDeduction(getDataContext()));
    }

}
