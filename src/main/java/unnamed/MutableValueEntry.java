/*
 * Value entry with a fixed value and parameters that can be set after construction. The parameters
 * stay null until setParameters is called.
 */
package unnamed;

public class MutableValueEntry implements ValueEntry {

    private final Object value;
    private Object[] parameters;

    public MutableValueEntry(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object[] getParameters() {
        return parameters;
    }

    public void setParameters(Object... parameters) {
        this.parameters = parameters;
    }
}
