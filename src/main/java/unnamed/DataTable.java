/*
 * Extends DataNode with an ordered list of element scopes addressed by row index, with lookup,
 * replacement and insertion of scopes by position.
 */
package unnamed;

import java.util.List;

/**
 * Table node giving access to its element scopes.
 * 
 *
 */
public interface DataTable extends DataNode {

	int getRowCount();

	boolean containsScope(ElementScope scope);

	ElementScope getScope(int index);

	List<ElementScope> getScopes();

	int indexOfScope(ElementScope scope);

	boolean setScope(int index, ElementScope child);

	boolean insertScope(int index, ElementScope child);

	ElementScope findScope(ElementScope scope);
}
