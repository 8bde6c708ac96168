/*
 * Declares a document organized by element scopes: it resolves bindings and scope documents per
 * scope, saves, reverts or resets its state, holds properties, metadata, columns, version,
 * location and load mode, and hands itself to a DocumentVisitor through accept, which may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface BindingDocument {

	BindingContext getBinding(ElementScope scope, String key);

	ScopeDocument getDocument(ElementScope scope);
	
	boolean contains(ElementScope scope);

	ScopeDocument getChildDocument(ElementScope scope);

	void removeScope(ElementScope scope);

	void reset();

	void save();

	void revert();

	ElementScope getRootScope();

	void accept(DocumentVisitor saver) throws IOException;

	Map<String, String> getProperties();

	void setProperties(Map<String, String> properties);

	int getVersion();

	void setVersion(int version);

	ColumnCollection getColumns();

	StringPropertyBag getMetadata();

	void setEditable(boolean editable);

	String getLocation();

	void setLocation(String location);

	LoadMode getLoadMode();
	
	boolean changeLoadMode(LoadMode loadMode);
}
