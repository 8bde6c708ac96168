/*
 * Event for a rejected change. It records a code, the binding concerned and the offending value,
 * and forms its event name by putting "rejection." before the code.
 */
package unnamed;

import java.util.logging.Logger;

public class ChangeRejection implements DataEvent {
    private static final Logger LOGGER = Logger.getLogger(ChangeRejection.class.getName());

    private final String code;
    private final BindingContext subject;
    private final Object value;

    public ChangeRejection(String code, BindingContext subject, Object value) {
        this.code = code;
        this.subject = subject;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Change rejected: code=" + code + ", value=" + value + ", id=" + subject;
    }

    @Override
    public String getName() {
        return "rejection." + code;
    }

    @Override
    public Object[] getArguments() {
        // Only the value is exposed as an argument, because the code already goes into the name.
        return new Object[] {value };
    }
}
