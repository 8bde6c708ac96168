package unnamed;

import com.beltavia.utc.domain.person.DisabledPersonSupportType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the insurance deduction for supported
 * persons based on the configured support type.
 */
public class SupportedPersonInsuranceDeduction extends SupportedPersonDeductionItem {

    private static final Logger LOGGER =
            Logger.getLogger(SupportedPersonInsuranceDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public SupportedPersonInsuranceDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public SupportedPersonInsuranceDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new SupportedPersonInsuranceDeduction(args);
    }


    @Override
    public String getName() {
        return "SP_SupportedPersonInsuranceDeduction";
    }


    /**
     * Returns null when the data context, the deduction service or the configured support type is
     * absent. The insurance deduction is computed only when all three are present.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // Loads the bean whose id is getBeanId(). If that bean is not a DisabledPersonSupportType,
        // the cast throws ClassCastException rather than giving null.
        final DisabledPersonSupportType taxPersonSupportType =
                ((DisabledPersonSupportType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxPersonSupportType == null) {
            return null;
        }

        return toResult(getDeductionService().supportedPersonInsuranceDeduction(getDataContext(),
                taxPersonSupportType));
    }

}
