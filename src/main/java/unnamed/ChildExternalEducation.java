package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate external education child deductions in the
 * corresponding taxation year and based on the configured parent child
 * relation type.
 */
public class ChildExternalEducation extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildExternalEducation.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildExternalEducation() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildExternalEducation(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildExternalEducation(args);
    }


    @Override
    public String getName() {
        return "KI_ChildExternalEducation";
    }


    /**
     * Returns null when the data context, the deduction service or the configured relation type is
     * absent. A missing input never turns into a zero deduction.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // The relation type is the registry bean with id getBeanId(). A bean of a different class
        // makes the cast throw ClassCastException before the null check.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }

        return toResult(getDeductionService().childExternalEducationDeduction(getDataContext(),
                taxParentsRelationType));
    }

}
