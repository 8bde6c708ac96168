package unnamed;

/**
 * A value rejected by the constraints of the entity it was meant for.
 */
public class ConstraintException extends Exception {
    private static final long serialVersionUID = 1L;

    private final transient BindingContext subject;
    private final transient Object value;

    public ConstraintException(BindingContext subject, Object value) {
        super("Value rejected: " + value);
        this.subject = subject;
        this.value = value;
    }

    public BindingContext getSubject() {
        return subject;
    }

    public Object getValue() {
        return value;
    }
}
