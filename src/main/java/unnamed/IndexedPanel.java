package unnamed;

/**
 * One person's section of a page group (see Marker): the two texts that name the section and
 * whether it is the section of the second person, which takes the EG person's master data.
 */
public interface IndexedPanel {

	String getPrimaryLabel();

	String getSecondaryLabel();

	/** True for the section at index 1, the one bound to the EG person. */
	boolean isSecondPerson();
}
