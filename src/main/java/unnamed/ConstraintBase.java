/*
 * Base for constraint-violation events. It keeps the subject binding, the actual and expected
 * values and any extra arguments, and leaves the event name to subclasses.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class ConstraintBase implements DataEvent {
    private static final Logger LOGGER = Logger.getLogger(ConstraintBase.class.getName());
    private final BindingContext subject;
    private final Object primary;
    private final Object secondary;
    private final Object[] extras;

    public ConstraintBase(BindingContext subject, Object value, Object expected, Object... args) {
        this.subject = subject;
        this.primary = value;
        this.secondary = expected;
        this.extras = args;
    }

    @Override
    public Object[] getArguments() {
        // Arguments are laid out as value, expected, then extras, so two extras give a four-slot
        // array. A null extras array yields only the first two.
        Object[] result = new Object[2 + (extras != null ? extras.length : 0)];
        result[0] = primary;
        result[1] = secondary;
        if (extras != null) {
            System.arraycopy(extras, 0, result, 2, extras.length);
        }
        return result;
    }

}
