/*
 * Declares a document of scoped data, with lookups by name, state queries paired with their update
 * methods, a refresh, and output through a DocumentVisitor that may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ScopeDocument {

	boolean hasAttribute(String name);

	DataNode getNode(DataType target, String name);

	DataTable getTable(String name);

	ElementScope getScope();

	boolean isDirty();
	
	boolean isLoaded();

	boolean isReadOnly();

	boolean isValid();

	boolean isEmpty();

	void refresh();

	/**
	 * The update methods mirror the dirty, loaded, read-only and valid queries.
	 */
	boolean updateDirty(boolean dirty);

	boolean updateLoaded(boolean loaded);

	boolean updateReadOnlyFlag(boolean readOnly);

	boolean updateValid(boolean valid);

	void accept(DocumentVisitor saver) throws IOException;

}
