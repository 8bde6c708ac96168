package unnamed;

/**
 * Turns the text of a value into the object of its data type.
 */
public interface ValueProvider {

	Object convert(String text);

	void copyFrom(ValueProvider other);
}
