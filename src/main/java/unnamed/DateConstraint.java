/*
 * Date constraint event named by an explicit message key or, when none is given, by a key built
 * from the kind.
 */
package unnamed;

import java.util.logging.Logger;

public class DateConstraint extends ConstraintBase {
    private static final Logger LOGGER = Logger.getLogger(DateConstraint.class.getName());
    private final DateConstraintKind kind;
    private final String messageKey;

    public DateConstraint(BindingContext subject, Object value, Object expected, DateConstraintKind kind, String messageKey, Object ... args) {
        super(subject, value, expected, args);
        this.kind = kind;

        // With a null key and kind Range, the name becomes "constrained.date.Range".
        this.messageKey = messageKey != null ? messageKey : "constrained.date." + this.kind;
    }

    @Override
    public String getName() {
        return messageKey;
    }
}
