package unnamed;

/**
 * Callers may pass any number of values, including none at all.
 */
public interface StringFormatter {

    /**
     * Formats the given values as a string.
     */
    String format(Object... values);
}
