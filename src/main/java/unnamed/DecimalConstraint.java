/*
 * Decimal constraint event named by an explicit message key or, when none is given, by a key built
 * from the kind.
 */
package unnamed;

import java.util.logging.Logger;

public class DecimalConstraint extends ConstraintBase {
    private static final Logger LOGGER = Logger.getLogger(DecimalConstraint.class.getName());
    private final DecimalConstraintKind kind;
    private final String messageKey;

    public DecimalConstraint(BindingContext subject, Object value, Object expected, DecimalConstraintKind kind, String messageKey, Object... args) {
        super(subject, value, expected, args);
        this.kind = kind;

        // With a null key and kind MaxDigits, the name becomes "constrained.decimal.MaxDigits".
        this.messageKey = messageKey != null ? messageKey : "constrained.decimal." + this.kind;
    }

    @Override
    public String getName() {
        return messageKey;
    }
}
