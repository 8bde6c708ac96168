package unnamed;

/**
 * A page group made of one section per person (see IndexedPanel), such as the two adults of a
 * household.
 */
public interface Marker {

	int getSectionCount();

	IndexedPanel getSection(int index);

	/** True when the sections are the same page repeated. */
	boolean isRepeatable();
}
