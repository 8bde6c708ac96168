package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads a data model that ModelWriter wrote: its version, properties and metadata.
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
		int tag;
		while ((tag = data.readByte()) != ModelWriter.END) {
			int count = data.readInt();
			Map<String, String> entries = new LinkedHashMap<>();
			for (int i = 0; i < count; i++)
				entries.put(data.readUTF(), data.readUTF());
			if (tag == ModelWriter.PROPERTIES) {
				reader.setProperties(entries);
			} else if (tag == ModelWriter.METADATA && reader.getMetadata() != null) {
				for (Map.Entry<String, String> entry : entries.entrySet())
					reader.getMetadata().setProperty(entry.getKey(), entry.getValue());
			} else {
				throw new IOException("Unknown block " + tag + " in data model");
			}
		}
	}
}
