/*
 * Declares the callbacks of a walk over a document: markers for its start and end, hooks for its
 * properties, metadata and columns, and one hook for each kind of node, including tables; every
 * callback may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Visitor over the parts of a document.
 * 
 *
 */
public interface DocumentVisitor {

	void beginDocument() throws IOException;

	void endDocument() throws IOException;

	void visitProperties(Map<String, String> properties) throws IOException;

	void visitMetadata(StringPropertyBag metadata) throws IOException;

	void visitColumns(ColumnCollection columns) throws IOException;

	void visitDocument(ScopeDocument document) throws IOException;

	void endVisit() throws IOException;

	void visitNode(DataNode node) throws IOException;

	void visitLeaf(DataNode node) throws IOException;

	void visitGroup(DataNode node) throws IOException;

	void visitItem(DataNode node) throws IOException;

	void visitTable(DataTable table) throws IOException;

}
