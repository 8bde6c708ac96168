package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child support insurance deduction value in a
 * taxation year considering the configured parent child relation type.
 */
public class ChildSupportInsuranceDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildSupportInsuranceDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildSupportInsuranceDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildSupportInsuranceDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildSupportInsuranceDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildSupportInsuranceDeduction";
    }


    /**
     * Returns null, not zero, when the data context, the deduction service or the configured
     * relation type is missing. The insurance deduction is asked for only when all three are
     * present.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // Loads the bean with id getBeanId(). A bean of another class makes the cast throw
        // ClassCastException.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }
        return toResult(getDeductionService().childSupportInsuranceDeduction(getDataContext(),
                taxParentsRelationType));

    }

}
