/*
 * Value entry with a fixed value and no parameters, so getParameters returns null.
 */
package unnamed;

class SimpleValueEntry implements ValueEntry {

    private final Object value;

    public SimpleValueEntry(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object[] getParameters() {
        return null;
    }

}
