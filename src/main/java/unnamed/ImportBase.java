package unnamed;

/**
 * Base of the helpers that copy values into a module during an import: it records whether the
 * import changed a value.
 */
public abstract class ImportBase {

	private boolean changed;

	protected void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isModified() {
		return changed;
	}

	/** Forgets the changes of the previous import. */
	public void reset() {
		changed = false;
	}
}
