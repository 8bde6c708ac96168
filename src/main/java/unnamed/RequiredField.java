package unnamed;

/**
 * Requires a field to be filled. With an array, one filled field of the array is enough.
 */
public class RequiredField extends FieldCondition {

    /** When true, a text of blanks counts as filled. */
    private final boolean blankAllowed;
    /** When true, a number of 0 counts as empty. */
    private final boolean zeroIsEmpty;

    public RequiredField(BaseField field, boolean blankAllowed) {
        this(field, blankAllowed, false);
    }

    public RequiredField(BaseField field, boolean blankAllowed, boolean zeroIsEmpty) {
        super(field);
        this.blankAllowed = blankAllowed;
        this.zeroIsEmpty = zeroIsEmpty;
    }

    public RequiredField(BaseField[] fields, boolean blankAllowed) {
        super(fields);
        this.blankAllowed = blankAllowed;
        this.zeroIsEmpty = false;
    }

    @Override
    public boolean check() {
        for (BaseField field : getFields()) {
            if (isFilled(field, zeroIsEmpty)
                    && (blankAllowed || field instanceof BooleanCell || !field.getDisplayText().trim().isEmpty())) {
                return true;
            }
        }
        return false;
    }
}
