package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate external care illness child deductions in the
 * corresponding taxation year and based on the configured parent child
 * relation type.
 */
public class ChildExternalCareIllnessDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildExternalCareIllnessDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildExternalCareIllnessDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args             non-<code>null</code> array of parameter instances
     */
    public ChildExternalCareIllnessDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildExternalCareIllnessDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildExternalCareIllnessDeduction";
    }


    /**
     * Null, not zero, comes back whenever the data context, the deduction service or the
     * configured relation type is missing. Only with all three present is the illness deduction
     * computed.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // Loads the bean with id getBeanId() from the registry. If the id names a bean of another
        // class, the cast throws ClassCastException rather than reaching the null check.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }

        return toResult(getDeductionService().childExternalCareIllnessDeduction(getDataContext(),
                taxParentsRelationType));
    }

}
