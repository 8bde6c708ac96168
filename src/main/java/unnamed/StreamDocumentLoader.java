package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads a data model that ModelWriter wrote: its version, properties, metadata and documents.
 * Each document is found (or made) by the id of its scope, its data items get their values,
 * calculated and typed-over marks and attributes back, and its tables their rows in order.
 */
public class StreamDocumentLoader implements DocumentLoader {

	private final DataInputStream data;

	/** Reads past the model id that heads the stream; the session loading it knows its model. */
	public StreamDocumentLoader(InputStream in) throws IOException {
		this.data = new DataInputStream(in);
		data.readUTF();
	}

	@Override
	public void load(DocumentReader reader) throws IOException {
		reader.setVersion(data.readInt());
		java.util.Deque<ScopeDocument> open = new java.util.ArrayDeque<>();
		int tag;
		while ((tag = data.readByte()) != ModelWriter.END) {
			if (tag == ModelWriter.DOCUMENT) {
				open.push(reader.getChildDocument(reader.findScope(data.readUTF())));
				continue;
			} else if (tag == ModelWriter.LEAF) {
				String name = data.readUTF();
				DataNode node = open.peek().getNode(DataType.values()[data.readByte()], name);
				node.matches(readValue());
				node.updateEnabled(data.readBoolean());
				node.updateVisible(data.readBoolean());
				int attributes = data.readInt();
				for (int i = 0; i < attributes; i++)
					node.setAttribute(data.readUTF(), readValue());
				continue;
			} else if (tag == ModelWriter.TABLE) {
				DataTable table = open.peek().getTable(data.readUTF());
				int rows = data.readInt();
				for (int i = 0; i < rows; i++) {
					ElementScope row = reader.findScope(data.readUTF());
					if (!table.containsScope(row))
						table.insertScope(i, row);
				}
				open.push(open.peek());
				continue;
			} else if (tag == ModelWriter.END_VISIT) {
				open.pop();
				continue;
			}
			int count = data.readInt();
			Map<String, String> entries = new LinkedHashMap<>();
			for (int i = 0; i < count; i++)
				entries.put(data.readUTF(), data.readUTF());
			if (tag == ModelWriter.PROPERTIES) {
				reader.setProperties(entries);
			} else if (tag == ModelWriter.METADATA) {
				if (reader.getMetadata() != null)
					for (Map.Entry<String, String> entry : entries.entrySet())
						reader.getMetadata().setProperty(entry.getKey(), entry.getValue());
			} else {
				throw new IOException("Unknown block " + tag + " in data model");
			}
		}
	}

	private Object readValue() throws IOException {
		switch (data.readByte()) {
		case 0:
			return null;
		case 2:
			return new java.math.BigDecimal(data.readUTF());
		case 3:
			return Boolean.valueOf(data.readBoolean());
		case 4:
			return new java.util.Date(data.readLong());
		default:
			return data.readUTF();
		}
	}
}
