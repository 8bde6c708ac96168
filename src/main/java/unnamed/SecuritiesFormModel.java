package unnamed;

/**
 * The rows of the securities list that the securities dialog walks through, one at a time,
 * starting at the row the user opened. Going past the last row starts a new, empty row; reverting
 * goes back to the row shown before and drops such a new row again if it was left empty.
 */
public class SecuritiesFormModel {

	private final DataSession session;
	private final ArrayHandle rows;
	private int index;
	private int previousIndex;
	private boolean appended;

	public SecuritiesFormModel(AbstractTaxData taxData, DataSession session, DomainReference rowsReference, int row) {
		this.session = session;
		this.rows = session.resolveArrayHandle(rowsReference);
		this.index = Math.max(0, row);
		this.previousIndex = this.index;
		if (index >= rows.size()) {
			index = rows.size();
			rows.insertElement(index);
			appended = true;
		}
	}

	/** The scope of the current row. */
	public ElementScope getEntity() {
		return rows.elementScopeAt(index);
	}

	/** Whether there is no current row any more (it was removed meanwhile). */
	public boolean isDone() {
		return index >= rows.size();
	}

	/** Whether the current row holds nothing yet. */
	public boolean isUndefined() {
		return rows.isElementEmpty(index) || Boolean.TRUE.equals(value("details/isEmpty"));
	}

	/** Whether the current row was entered without the Kursliste. */
	public boolean isUserDefined() {
		return Boolean.TRUE.equals(value("details/custom"));
	}

	public boolean isManualMode() {
		return !isUndefined() && isUserDefined();
	}

	/** The code of the row's security type, or null. */
	public String getSecurityGroupCode() {
		Object code = value("details/securityGroup");
		return code == null ? null : code.toString();
	}

	/** What to search for the row: its valor number, else its description. */
	public String getSearchText() {
		Object valor = value("securitiesNumber");
		if (valor != null && valor.toString().trim().length() > 0) {
			return valor.toString().trim();
		}
		Object description = value("detailedDescription");
		return description == null ? null : description.toString();
	}

	public int getLineIndex() {
		return index;
	}

	public boolean hasPrevious() {
		return index > 0;
	}

	public boolean hasNext() {
		return index + 1 < rows.size();
	}

	public boolean previous() {
		if (!hasPrevious()) {
			return false;
		}
		moveTo(index - 1);
		return true;
	}

	/** Goes to the next row, or starts a new row after the last one. */
	public boolean next() {
		if (hasNext()) {
			moveTo(index + 1);
		} else {
			dropEmptyAppended();
			previousIndex = index;
			index = rows.size();
			rows.insertElement(index);
			appended = true;
		}
		return true;
	}

	/** Goes back to the row shown before the last move. */
	public void revert() {
		int back = previousIndex;
		dropEmptyAppended();
		index = Math.min(back, Math.max(0, rows.size() - 1));
		previousIndex = index;
	}

	private void moveTo(int newIndex) {
		dropEmptyAppended();
		previousIndex = index;
		index = Math.min(newIndex, rows.size() - 1);
	}

	/** A row this model started that is still empty is removed again. */
	private void dropEmptyAppended() {
		if (appended && index < rows.size() && rows.isElementEmpty(index)) {
			rows.getArrayEntity().removeElementScope(session.getRootContext(), rows.elementScopeAt(index), ChangeOrigin.MODEL);
		}
		appended = false;
	}

	private Object value(String path) {
		if (index >= rows.size()) {
			return null;
		}
		ValueHandle handle = rows.valueAt(index, path);
		return handle == null ? null : handle.getValue();
	}
}
