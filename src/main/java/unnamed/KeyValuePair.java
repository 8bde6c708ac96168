package unnamed;

/**
 * Contains a key and a value.
 * 
 */
final class KeyValuePair {

    /** The key. */
    final String key;

    /** The value. */
    final Object value;

    /**
     * Constructs a KeyValuePair with the specified key and value.
     * 
     * @param key
     *            The key of the KeyValuePair.
     * @param value
     *            The value of the KeyValuePair.
     */
    KeyValuePair(final String key, final Object value) {
        // There are no null checks, so key and value may be null. Only the references are final,
        // and the value object may itself change.
        this.key = key;
        this.value = value;
    }

}
