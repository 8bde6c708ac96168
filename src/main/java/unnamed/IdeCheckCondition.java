package unnamed;

/**
 * Requires a filled field to hold a valid IDE (UID) number, as IdeNumber checks it; an empty field
 * passes. The flag is handed on to IdeNumber.
 */
public class IdeCheckCondition extends FieldCondition {

    private final boolean flag;

    public IdeCheckCondition(BaseField field, boolean flag) {
        super(field);
        this.flag = flag;
    }

    @Override
    public boolean check() {
        BaseField field = getFields()[0];
        return !isFilled(field, false) || new IdeNumber(field.getDisplayText(), flag).isValid();
    }
}
