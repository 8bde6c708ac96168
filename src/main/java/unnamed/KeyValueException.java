package unnamed;

/**
 * Provides an exception for simple entities consisting of one key and value.
 * <p>
 * Instances of this exception contain information about a key and the associated value. In
 * addition to this a message can be provided as usual.
 * 
 */
public final class KeyValueException extends RuntimeException {

    /**
     * Constructs a KeyValueException with the specified detail message, key and value.
     * 
     * @param message
     *            The message.
     * @param key
     *            The key.
     * @param value
     *            The value.
     */
    public KeyValueException(final String message, final String key, final String value) {
        // Passing a null cause means no cause is recorded.
        this(message, key, value, null);
    }

    /**
     * Constructs a KeyValueException with the specified detail message, key and value. The cause
     * can be used to refer to a previously thrown exception, too.
     * 
     * @param message
     *            The message.
     * @param key
     *            The key.
     * @param value
     *            The value.
     * @param cause
     *            A previously caught Exception.
     */
    public KeyValueException(final String message, final String key, final String value, final Throwable cause) {
        // Key and value are folded into the message on separate lines, e.g. "Bad
        // input\nKey=a\nValue=b". Null appears as "null". They are not kept as fields, so only the
        // message carries them.
        super(message + "\nKey=" + key + "\nValue=" + value, cause);
    }

}
