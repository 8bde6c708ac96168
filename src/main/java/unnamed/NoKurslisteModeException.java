package unnamed;

/**
 * A module was asked for something its mode does not provide, such as the data of a barcode when
 * it writes none.
 */
public class NoKurslisteModeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NoKurslisteModeException(String message) {
		super(message);
	}
}
