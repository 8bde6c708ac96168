package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Edits a security that is not in the Kursliste: its name as typed, its details and holding.
 * Built on another editor's row (embedded), it only marks that row as entered by hand.
 */
class ManualEditor extends BasePanel {

	private final boolean embedded;
	private JComponent content;

	ManualEditor(SecuritiesDialog dialog, SecurityGroup group) {
		super(dialog, group, CalcOwner.WithoutKursliste);
		this.embedded = false;
	}

	/** Works on the row of the given editor, for the inputs added to it. */
	ManualEditor(BasePanel host, boolean embedded) {
		super(host.getDataContext(), host.getCategory(), CalcOwner.WithoutKursliste);
		this.embedded = embedded;
	}

	/** An input of the host whose value belongs to the manual entry; it stays editable. */
	void addInput(JComponent input) {
		input.setEnabled(true);
	}

	/**
	 * Prepares the row for the type: a new entry is marked as entered by hand; showOriginal
	 * keeps what the row held.
	 */
	void init(SecurityGroup group, boolean initial, boolean showOriginal) {
		markManual(initial, showOriginal);
		if (embedded) {
			dispose();
		}
	}

	/**
	 * @param initial the row is new to this type
	 * @param flipEdit the row switches from the Kursliste to manual entry and keeps its values
	 */
	void setMode(boolean initial, boolean flipEdit) {
		markManual(initial, flipEdit);
	}

	/** Starts the name with what the user searched for. */
	void setSearchText(String text) {
		getSecurityInput().setText(text);
		getStorage().setValue("detailedDescription", text);
	}

	@Override
	protected JComponent getContentComponent() {
		if (content == null) {
			content = createValuationContent(false);
		}
		return content;
	}

	@Override
	protected Component getInitialFocusComponent() {
		return getSecurityInput();
	}

	@Override
	protected void disposeResources() {
		content = null;
	}
}
