package unnamed;

/**
 * What the import of one module from another declaration did: the module that received the
 * values, the module they came from and whether a value changed. apply marks the module and
 * refreshes it.
 */
public class ImportResult {

	private ValueModule target;
	private ValueModule source;
	private final boolean changed;

	public ImportResult(ValueModule target, ValueModule source, boolean changed) {
		this.target = target;
		this.source = source;
		this.changed = changed;
	}

	public ValueModule getTarget() {
		return target;
	}

	public ValueModule getSource() {
		return source;
	}

	public boolean isChanged() {
		return changed;
	}

	public void apply() {
		if (target != null) {
			target.setImportFlag(changed);
			target.setModified(true);
			target.refreshCurrent();
		}
	}

	public void dispose() {
		target = null;
		source = null;
	}
}
