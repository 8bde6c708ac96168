/*
 * Tree item holding one typed raw value that can be empty.
 */
package unnamed;

public interface Unit extends TreeItem {

	UnitType getValueType();

	Object getRawValue();

	void setRawValue(Object value);

	boolean isEmpty();
}
