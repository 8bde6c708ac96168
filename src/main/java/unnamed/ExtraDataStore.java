package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Texts a declaration keeps besides its values, by name, written last in its header.
 */
public class ExtraDataStore {

	private final Map<String, String> entries = new LinkedHashMap<>();

	public String get(String name) {
		return entries.get(name);
	}

	public void put(String name, String value) {
		entries.put(name, value);
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(entries.size());
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			out.writeUTF(entry.getKey());
			out.writeUTF(entry.getValue());
		}
	}

	/** Replaces the entries with the ones in the stream. */
	public void read(DataInputStream in, boolean restoring) throws IOException {
		entries.clear();
		int count = in.readInt();
		for (int i = 0; i < count; i++)
			entries.put(in.readUTF(), in.readUTF());
	}

	public void dispose() {
		entries.clear();
	}
}
