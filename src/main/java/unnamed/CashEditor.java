package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Edits an account or other asset (Übrige Guthaben): its name as typed, its balance and
 * interest.
 */
class CashEditor extends BasePanel {

	private JComponent content;

	/**
	 * @param initial the row is new to this type
	 * @param flipEdit the row switches from the Kursliste to manual entry and keeps its values
	 */
	CashEditor(SecuritiesDialog dialog, SecurityGroup group, boolean initial, boolean flipEdit) {
		super(dialog, group, CalcOwner.WithoutKursliste);
		markManual(initial, flipEdit);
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
