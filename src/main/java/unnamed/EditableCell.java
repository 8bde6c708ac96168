package unnamed;

/**
 * A value that is computed from other values but can be typed over; it then counts as overridden.
 */
public interface EditableCell {

	void setOverridden(boolean overridden);

	boolean isOverridden();

	/** The number the cell holds, 0 when empty. */
	double getDoubleValue();

	/** The cell's value: the typed-over one while overridden. */
	Object getValue();

	/** Keeps the typed value: the cell counts as overridden. */
	void commit();

	/** Drops the typed value: the cell shows its computed value again. */
	void rollback();

	/** Whether a typed value may be cleared. */
	boolean isClearable();

	/** Whether the cell is computed from other values. */
	boolean isBound();

	/** Whether the typed value is kept. */
	boolean isCommittable();

	boolean isReadOnly();
}
