package unnamed;

import java.io.IOException;

/**
 * Loads a document through a document reader.
 *
 */
public interface DocumentLoader {
	/**
	 * Read failures reach the caller as IOException.
	 */
	void load(DocumentReader reader) throws IOException;
}
