package unnamed;

/**
 * A property could not be read or written.
 */
public class PropertyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PropertyException(String message, Throwable cause) {
		super(message, cause);
	}
}
