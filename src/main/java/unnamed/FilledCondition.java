package unnamed;

/**
 * Holds when at least one of its fields is filled (a check box counts when it is checked).
 */
public class FilledCondition extends FieldCondition {

    public FilledCondition(BaseField... fields) {
        super(fields);
    }

    @Override
    public boolean check() {
        for (BaseField field : getFields()) {
            if (isFilled(field, false)) {
                return true;
            }
        }
        return false;
    }
}
