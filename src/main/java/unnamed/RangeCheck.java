package unnamed;

/**
 * Holds when a number lies within its bounds, both included. An empty number counts as 0. The
 * bounds are numbers, or fields whose values are read at each check (a missing or empty bound
 * field leaves that side open).
 */
public class RangeCheck extends FieldCondition {

    private final double min;
    private final double max;
    private final BaseField minField;
    private final BaseField maxField;

    public RangeCheck(BaseField field, double min, double max) {
        super(field);
        this.min = min;
        this.max = max;
        this.minField = null;
        this.maxField = null;
    }

    public RangeCheck(BaseField field, BaseField minField, BaseField maxField) {
        super(field);
        this.min = -Double.MAX_VALUE;
        this.max = Double.MAX_VALUE;
        this.minField = minField;
        this.maxField = maxField;
    }

    @Override
    public boolean check() {
        double value = getFields()[0].getAmount();
        double low = minField != null && !minField.isEmpty() ? minField.getAmount() : min;
        double high = maxField != null && !maxField.isEmpty() ? maxField.getAmount() : max;
        return value >= low && value <= high;
    }
}
