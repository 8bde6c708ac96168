package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate external care child deductions in the
 * corresponding taxation year and based on the configured parent child
 * relation type.
 */
public class ChildExternalCareDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildExternalCareDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildExternalCareDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildExternalCareDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildExternalCareDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildExternalCareDeduction";
    }


    /**
     * Returns null rather than a number when the data context, the deduction service or the
     * configured relation type is absent. A value is computed only when all three exist.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // The relation type is the registry bean with id getBeanId(). A bean of any other class
        // fails this cast with ClassCastException instead of giving null.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }

        return toResult(getDeductionService().childExternalCareDeduction(getDataContext(),
                taxParentsRelationType));
    }

}
