package unnamed;

import java.util.Date;

/**
 * Requires a filled date not to lie before the limit; an empty date passes.
 */
public class DateLimit extends FieldCondition {

    private final Date limit;

    public DateLimit(BaseField field, Date limit) {
        super(field);
        this.limit = limit;
    }

    @Override
    public boolean check() {
        BaseField field = getFields()[0];
        Object value = field == null || field.isEmpty() ? null : field.getValue();
        return !(value instanceof Date) || !((Date) value).before(limit);
    }
}
