package unnamed;

/**
 * The home canton of the module: its code and its name.
 */
public final class CantonDefaults {

	public static final String CODE = "NE";

	public static final String NAME = "Neuch\u00e2tel";

	private CantonDefaults() {
	}
}
