package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate a deduction for child supplements in
 * the corresponding taxation year based on the configured child taxation
 * parent relation type.
 */
public class ChildDeductionFactor extends ChildDeductionItem {

    private static final Logger LOGGER = Logger.getLogger(ChildDeductionFactor
            .class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildDeductionFactor() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildDeductionFactor(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildDeductionFactor(args);
    }


    @Override
    public String getName() {
        return "KI_ChildDeductionFactor";
    }


    /**
     * Yields null, not zero, when the data context, the deduction service or the configured
     * relation type is missing. The service is asked for a value only when all three are present.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // Loads the registry bean whose id comes from getBeanId(). A bean of another type makes
        // the cast throw ClassCastException before the null check is reached.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }
        return toResult(getDeductionService().childSupplementByRelation(getDataContext(),
                taxParentsRelationType));
    }

}
