package unnamed;

/**
 * A declaration was asked for something its module does not do.
 */
public class ModelException extends RuntimeException {

	public ModelException(String message) {
		super(message);
	}
}
