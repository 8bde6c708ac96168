package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes a data model in the form StreamDocumentLoader reads: the model id, its version, then its
 * properties and metadata as tagged blocks, then its documents (each with the id of its scope, its
 * data items with their values, calculated and typed-over marks and attributes, and its tables
 * with the ids of their rows, whose documents follow), closed by an end tag.
 */
public class ModelWriter implements DocumentVisitor {

	static final int PROPERTIES = 1;
	static final int METADATA = 2;
	static final int END = 0;
	static final int DOCUMENT = 3;
	static final int LEAF = 4;
	static final int TABLE = 5;
	static final int END_VISIT = 6;

	private final DataOutputStream out;

	public ModelWriter(OutputStream stream, String modelId, int version) throws IOException {
		out = new DataOutputStream(stream);
		out.writeUTF(modelId == null ? "" : modelId);
		out.writeInt(version);
	}

	@Override
	public void beginDocument() {
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void visitProperties(Map<String, String> properties) throws IOException {
		if (properties == null)
			return;
		out.writeByte(PROPERTIES);
		out.writeInt(properties.size());
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			out.writeUTF(entry.getKey());
			out.writeUTF(entry.getValue() == null ? "" : entry.getValue());
		}
	}

	@Override
	public void visitMetadata(StringPropertyBag metadata) throws IOException {
		if (metadata == null)
			return;
		out.writeByte(METADATA);
		out.writeInt(metadata.getPropertyNames().size());
		for (String name : metadata.getPropertyNames()) {
			out.writeUTF(name);
			String value = metadata.getProperty(name);
			out.writeUTF(value == null ? "" : value);
		}
	}

	@Override
	public void visitColumns(ColumnCollection columns) {
	}

	@Override
	public void visitDocument(ScopeDocument document) throws IOException {
		out.writeByte(DOCUMENT);
		out.writeUTF(document.getScope().toString());
	}

	@Override
	public void endVisit() throws IOException {
		out.writeByte(END_VISIT);
	}

	@Override
	public void visitNode(DataNode node) {
	}

	@Override
	public void visitLeaf(DataNode node) throws IOException {
		out.writeByte(LEAF);
		out.writeUTF(node.getName());
		out.writeByte(node.getDataType().ordinal());
		writeValue(node.getValue());
		// whether the value is calculated (enabled) and whether the user typed over it (visible)
		out.writeBoolean(node.isEnabled());
		out.writeBoolean(node.isVisible());
		out.writeInt(node.getAttributeNames().size());
		for (String name : node.getAttributeNames()) {
			out.writeUTF(name);
			writeValue(node.getAttribute(name));
		}
	}

	/** A value with its kind: null, text, decimal, yes/no or date; any other as its text. */
	private void writeValue(Object value) throws IOException {
		if (value == null) {
			out.writeByte(0);
		} else if (value instanceof Boolean) {
			out.writeByte(3);
			out.writeBoolean(((Boolean) value).booleanValue());
		} else if (value instanceof java.util.Date) {
			out.writeByte(4);
			out.writeLong(((java.util.Date) value).getTime());
		} else if (value instanceof Number) {
			out.writeByte(2);
			out.writeUTF(new java.math.BigDecimal(value.toString()).toPlainString());
		} else {
			out.writeByte(1);
			out.writeUTF(value.toString());
		}
	}

	@Override
	public void visitGroup(DataNode node) {
	}

	@Override
	public void visitItem(DataNode node) {
	}

	@Override
	public void visitTable(DataTable table) throws IOException {
		out.writeByte(TABLE);
		out.writeUTF(table.getName());
		out.writeInt(table.getScopes().size());
		for (ElementScope row : table.getScopes())
			out.writeUTF(row.toString());
	}

	/** Writes the end tag and flushes; the stream stays open. */
	public void finish() throws IOException {
		out.writeByte(END);
		out.flush();
	}
}
