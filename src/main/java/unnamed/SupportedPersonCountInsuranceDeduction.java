package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the supported person count insurance
 * deduction for a taxation year.
 */
public class SupportedPersonCountInsuranceDeduction extends SupportedPersonDeductionItem {

    private static final Logger LOGGER =
            Logger.getLogger(SupportedPersonCountInsuranceDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public SupportedPersonCountInsuranceDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public SupportedPersonCountInsuranceDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new SupportedPersonCountInsuranceDeduction(args);
    }


    @Override
    public String getName() {
        return "SP_SupportedPersonCountInsuranceDeduction";
    }


    /**
     * Returns null if the data context or the deduction service is missing. Otherwise returns the
     * count-based insurance deduction for the data context, with no support-type bean lookup.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().supportedPersonCountInsuranceDeduction(getDataContext()));
    }

}
