package unnamed;

/**
 * One choice of the import dialog: the kind of module it stands for and whether the user picked it
 * to be taken over.
 */
public class ImportOption {

	private final byte moduleKind;
	private boolean selected;

	public ImportOption(byte moduleKind, boolean selected) {
		this.moduleKind = moduleKind;
		this.selected = selected;
	}

	public byte getModuleKind() {
		return moduleKind;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
