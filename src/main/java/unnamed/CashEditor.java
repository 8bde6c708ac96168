package unnamed;

/**
 * Edits an account or other asset (Übrige Guthaben): its name as typed, its balance and
 * interest, as the editor of an entry made by hand does.
 */
class CashEditor extends ManualEditor {

	/**
	 * @param initial the row is new to this type
	 * @param flipEdit the row switches from the Kursliste to manual entry and keeps its values
	 */
	CashEditor(SecuritiesDialog dialog, SecurityGroup group, boolean initial, boolean flipEdit) {
		super(dialog, group);
		setMode(initial, flipEdit);
	}
}
