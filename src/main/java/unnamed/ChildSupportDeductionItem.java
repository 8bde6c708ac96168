package unnamed;

import com.beltavia.utc.domain.person.ChildParentsRelationType;

import java.util.logging.Logger;

/**
 * Instances of this class calculate the child support deduction value in a
 * taxation year. A positive support deduction is used, otherwise the
 * alternative support deduction.
 */
public class ChildSupportDeductionItem extends ChildDeductionItem {

    private static final Logger LOGGER = Logger
            .getLogger(ChildSupportDeductionItem.class.getName());


    /**
     * Default constructor, this instance has no defined data context.
     */
    public ChildSupportDeductionItem() {
        super(null);
    }


    /**
     * Constructor specifying parameters.
     *
     * @param args non-<code>null</code> array of parameter instances
     */
    public ChildSupportDeductionItem(FunctionArg[] args) {
        super(null, args);
    }


    @Override
    public FormulaFunction create(FunctionArg[] args) {
        return new ChildSupportDeductionItem(args);
    }


    @Override
    public String getName() {
        return "KI_ChildSupportDeduction";
    }


    /**
     * Null comes back when the data context, the deduction service or the configured relation type
     * is missing. Otherwise a deduction value is always returned.
     */
    @Override
    public Object evaluate() {
        if (getDataContext() == null) {
            return null;
        }
        if (getDeductionService() == null) {
            return null;
        }
        final ChildParentsRelationType taxParentsRelationType =
                ((ChildParentsRelationType) getCalcEnvironment().getUtdRegistry()
                        .findBeanById(getBeanId()));
        if (taxParentsRelationType == null) {
            return null;
        }
        // Only a strictly positive support deduction is used. For example, 1200 returns 1200,
        // while 0 or -50 falls back to the alternative support deduction for the same relation
        // type.
        if (getDeductionService().childSupportDeduction(getDataContext(), taxParentsRelationType) > 0) {
            return toResult(getDeductionService().childSupportDeduction(getDataContext(), taxParentsRelationType));

        } else {
            return toResult(getDeductionService().childAlternativeSupportDeduction(getDataContext(), taxParentsRelationType));
        }
    }

}
