package unnamed;

/**
 * Constants of the controls of a form template.
 */
public final class ControlConstants {

	/** Controls in this namespace get no value. */
	public static final String SKIP_NAMESPACE = "SKIP";

	private ControlConstants() {
	}
}
