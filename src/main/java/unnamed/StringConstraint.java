/*
 * String constraint event named from its kind alone, for example "constrained.string.MaxLength".
 * Unlike the date and decimal variants, it takes no message key.
 */
package unnamed;

import java.util.logging.Logger;

public class StringConstraint extends ConstraintBase {
    private static final Logger LOGGER = Logger.getLogger(StringConstraint.class.getName());
    private final StringConstraintKind kind;

    public StringConstraint(BindingContext subject, Object value, Object expected, StringConstraintKind kind, Object ... args) {
        super(subject, value, expected, args);
        this.kind = kind;
    }

    @Override
    public String getName() {
        return "constrained.string." + kind;
    }

}
