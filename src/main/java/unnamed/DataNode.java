/*
 * Declares read and update access to one node of a data model: its read-only, required, visible,
 * enabled and selected flags, its value, named attributes and text, its data type, child nodes and
 * a walk through a DocumentVisitor; each update method and setter reports its outcome as a
 * boolean.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;

/**
 * Abstracts access to a model node value.
 * 
 *
 */
public interface DataNode {

	String getName();

	boolean isReadOnly();

	boolean isRequired();

	boolean isVisible();

	boolean isEnabled();

	boolean isSelected();

	Object getValue();
	
	Object getAttribute(String name);

	Set<String> getAttributeNames();

	boolean updateReadOnly(boolean readOnly);
	
	boolean updateRequired(boolean required);

	boolean updateVisible(boolean visible);

	boolean updateEnabled(boolean enabled);

	boolean updateSelected(boolean selected);

	boolean matches(Object object);

	boolean setAttribute(String key, Object value);

	String getAttributeText(String name);

	Set<String> getKeys();

	boolean setText(String string, String text);

	DataType getDataType();

	void accept(DocumentVisitor saver) throws IOException;

	void addChild(DataNode node);

	boolean isLocked();

	void setModified(boolean modified);
}
