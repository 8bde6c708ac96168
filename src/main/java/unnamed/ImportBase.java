package unnamed;

/**
 * Base of the helpers that copy values into a module during an import: it records whether the
 * import changed a value.
 */
public abstract class ImportBase {

	private boolean changed;
	private int page;

	protected void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isModified() {
		return changed;
	}

	/** Forgets the changes of the previous import. */
	public void reset() {
		changed = false;
		page = 0;
	}

	/**
	 * Starts the next page of the form being imported: the values taken from here on belong to
	 * it. The detail pages take their values over page by page, in the order of the form.
	 */
	public void nextPage() {
		page++;
	}
}
