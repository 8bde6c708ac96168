package unnamed;

import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child tax deduction CH value in a
 * taxation year.
 * <p/>
 * Module: CH
 */
public class ChildTaxDeductionCH extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildTaxDeductionCH.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildTaxDeductionCH() {
        // Passes ModuleType.CH where the other child deduction items pass null. The parameterised
        // constructor does the same.
        super(ModuleType.CH);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildTaxDeductionCH(FunctionArg[] args) {
        super(ModuleType.CH, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildTaxDeductionCH(args);
    }


    @Override
    public String getName() {
        return "KI_ChildTaxDeductionCH";
    }


    /**
     * Returns null when the data context, the deduction service or the configured relation type is
     * missing.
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
        // throws ClassCastException here.
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }
        return toResult(getDeductionService().childTaxDeductionCH(getDataContext(), taxParentsRelationType));
    }

}
