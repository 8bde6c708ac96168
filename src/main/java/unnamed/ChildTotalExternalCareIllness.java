package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the total external care illness child deductions value in the
 * corresponding taxation year.
 */
public class ChildTotalExternalCareIllness extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTotalExternalCareIllness.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTotalExternalCareIllness() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args             non-<code>null</code> array of parameter instances
     */
    public ChildTotalExternalCareIllness(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTotalExternalCareIllness(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTotalExternalCareIllness";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the
     * external care illness total for the data context, with no relation-type filter or bean
     * lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().childTotalExternalCareIllness(getDataContext()));
    }

}
