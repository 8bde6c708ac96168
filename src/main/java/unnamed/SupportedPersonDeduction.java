package unnamed;

import com.beltavia.utc.domain.person.DisabledPersonSupportType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate deductions for supported persons
 * based on the configured support type.
 */
public class SupportedPersonDeduction extends SupportedPersonDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(SupportedPersonDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public SupportedPersonDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public SupportedPersonDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new SupportedPersonDeduction(args);
    }


    @Override
    public String getName() {
        return "SP_SupportedPersonDeduction";
    }


    /**
     * Null, not zero, comes back when the data context, the deduction service or the configured
     * support type is missing.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // The support type is the registry bean with id getBeanId(). A bean of another class makes
        // the cast throw ClassCastException before the null check.
        final DisabledPersonSupportType taxPersonSupportType
                = ((DisabledPersonSupportType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxPersonSupportType == null) {
            return null;
        }

        return toResult(getDeductionService().supportedPersonDeduction(getDataContext(),
                taxPersonSupportType));
    }

}
