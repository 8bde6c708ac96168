package unnamed;

/**
 * The choices of a list value: codes and their labels, with the selection state.
 */
public interface ComboOptions {

	String[] getCodes();

	String[] getLabels();

	String[] getValues();

	void copyFrom(ComboOptions other);
}
