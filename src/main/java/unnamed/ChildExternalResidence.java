package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate external child deductions in the
 * corresponding taxation year and based on the configured parent child
 * relation type.
 */
public class ChildExternalResidence extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildExternalResidence.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildExternalResidence() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args             non-<code>null</code> array of parameter instances
     */
    public ChildExternalResidence(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildExternalResidence(args);
    }


    @Override
    public String getName() {
        return "KI_ChildExternalResidence";
    }


    /**
     * Null, not zero, results when the data context, the deduction service or the configured
     * relation type is missing. The service is asked only when all three are present.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // Loads the bean whose id is getBeanId(). A bean of another type fails this cast with
        // ClassCastException instead of yielding null.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }

        return toResult(getDeductionService().childExternalResidenceDeduction(getDataContext(),
                taxParentsRelationType));
    }

}
