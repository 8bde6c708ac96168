package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate insurance child deductions in the
 * corresponding taxation year and based on the configured parent child
 * relation type.
 */
public class ChildInsuranceDeduction extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildInsuranceDeduction.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildInsuranceDeduction() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildInsuranceDeduction(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildInsuranceDeduction(args);
    }


    @Override
    public String getName() {
        return "KI_ChildInsuranceDeduction";
    }


    /**
     * Returns null when the data context, the deduction service or the configured relation type is
     * missing. A number is produced only when all three are present.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        // The relation type is the registry bean with id getBeanId(). A bean of another class
        // throws ClassCastException here rather than giving null.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }

        return toResult(getDeductionService().childInsuranceDeduction(getDataContext(), taxParentsRelationType));
    }

}
