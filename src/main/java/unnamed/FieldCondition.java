package unnamed;

/**
 * A test on one or more fields of a page. A rule uses it as a condition (the rule applies only
 * while every condition holds) or as a check (the rule fails when a check does not hold).
 */
public abstract class FieldCondition {

    private final BaseField[] fields;

    protected FieldCondition(BaseField... fields) {
        this.fields = fields;
    }

    public BaseField[] getFields() {
        return fields;
    }

    public abstract boolean check();

    /** True when the field holds a value (a check box: is checked); 0 counts as empty only when zeroIsEmpty. */
    static boolean isFilled(BaseField field, boolean zeroIsEmpty) {
        return field != null && field.isFilled() && !(zeroIsEmpty && field.getAmount() == 0.0);
    }
}
