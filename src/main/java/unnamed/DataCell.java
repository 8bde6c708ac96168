package unnamed;

/**
 * A value the declaration keeps outside of its pages, in its controls module, under its control id.
 */
public abstract class DataCell extends BaseField {

	protected DataCell(byte typeId, String controlId) {
		super(typeId, controlId);
	}

	public String getControlId() {
		return getKey();
	}
}
