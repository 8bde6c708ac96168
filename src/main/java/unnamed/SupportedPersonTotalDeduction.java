package unnamed;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the total deduction for all supported
 * persons of a taxable person.
 */
public class SupportedPersonTotalDeduction extends SupportedPersonDeductionItem {

    private static final Logger LOGGER =
            Logger.getLogger(SupportedPersonTotalDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public SupportedPersonTotalDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public SupportedPersonTotalDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new SupportedPersonTotalDeduction(args);
    }


    @Override
    public String getName() {
        return "SP_SupportedPersonTotalDeduction";
    }


    /**
     * Null when the data context or the deduction service is missing. Otherwise returns the total
     * over all supported persons; no support-type bean is looked up.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }

        return toResult(getDeductionService().supportedPersonTotalDeduction(getDataContext()));
    }

}
