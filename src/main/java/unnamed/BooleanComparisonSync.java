package unnamed;

import java.util.logging.Logger;

/**
 * Compares two {@link IntegerUnit} values (left &gt;= right) and writes
 * the result to a {@link BooleanUnit}.
 * <p>
 * While the rule is not active, writes false.
 * </p>
 */
public class BooleanComparisonSync extends RuleBase {
    private static final Logger LOGGER = Logger.getLogger(BooleanComparisonSync.class.getName());

    private IntegerUnit left;
    private IntegerUnit right;
    private BooleanUnit result;

    public BooleanComparisonSync(IntegerUnit left, IntegerUnit right, BooleanUnit result) {
        this.left = left;
        this.right = right;
        this.result = result;

        addSource(this.left);
        addSource(this.right);
        init();
    }

    @Override
    protected void apply() {
        // Empty units count as 0 in the comparison.
        boolean output = false;
        if (isActive()) {
            output = left.getIntValue() >= right.getIntValue();
        }
        // The result is always set, false while inactive, and never cleared.
        result.setBooleanOrClear(output, true);
    }

}
