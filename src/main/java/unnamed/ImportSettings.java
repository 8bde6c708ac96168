package unnamed;

/**
 * How values of another declaration are taken over: whether the import runs for the year it came
 * from (active), whether all values or only the carried-over ones are taken (full import), and
 * whether the extended set of fields is taken too.
 */
public class ImportSettings {

	private boolean active;
	private boolean fullImport;
	private boolean extended;

	public ImportSettings() {
	}

	public ImportSettings(boolean fullImport, boolean extended) {
		this.fullImport = fullImport;
		this.extended = extended;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isFullImport() {
		return fullImport;
	}

	public boolean isExtended() {
		return extended;
	}

	/** The settings themselves; callers ask them through getSettings or getOptions. */
	public ImportSettings getSettings() {
		return this;
	}

	public ImportSettings getOptions() {
		return this;
	}
}
