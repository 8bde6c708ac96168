package unnamed;

/**
 * Where the values of an import come from, such as the file of another declaration.
 */
public interface ImportSource {

	byte[] getContent();
}
