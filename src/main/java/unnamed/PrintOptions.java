package unnamed;

/**
 * The options of a printout of a table: whether the printout of its rows (such as the Kursliste
 * inventory of a securities table) is printed at all.
 */
public class PrintOptions {

	private final boolean enabled;

	public PrintOptions(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
