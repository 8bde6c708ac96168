package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes a data model in the form StreamDocumentLoader reads: the model id, its version, then its
 * properties and metadata as tagged blocks, closed by an end tag.
 */
public class ModelWriter implements DocumentVisitor {

	static final int PROPERTIES = 1;
	static final int METADATA = 2;
	static final int END = 0;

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
	public void visitMetadata(PropertyBag2 metadata) throws IOException {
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
	public void visitDocument(Document2 document) {
	}

	@Override
	public void endVisit() {
	}

	@Override
	public void visitNode(DataNode node) {
	}

	@Override
	public void visitLeaf(DataNode node) {
	}

	@Override
	public void visitGroup(DataNode node) {
	}

	@Override
	public void visitItem(DataNode node) {
	}

	@Override
	public void visitTable(DataTable table) {
	}

	/** Writes the end tag and flushes; the stream stays open. */
	public void finish() throws IOException {
		out.writeByte(END);
		out.flush();
	}
}
