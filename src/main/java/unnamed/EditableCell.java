package unnamed;

/**
 * A value that is computed from other values but can be typed over; it then counts as overridden.
 * First version written by part forms for ValueStore; part ne fills it.
 */
public interface EditableCell {

	void setOverridden(boolean overridden);

	boolean isOverridden();

	/** The number the cell holds, 0 when empty. */
	double getDoubleValue();
}
