package unnamed;

/**
 * Something that is stored by its name, such as a security type in a holding.
 */
public interface SecurityItem {
	String getName();
}
