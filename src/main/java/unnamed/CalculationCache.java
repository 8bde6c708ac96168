package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Results of the tax calculation kept with a declaration, by name, so a reopened declaration shows
 * them before it is calculated again. Written in the declaration header.
 */
public class CalculationCache {

	private final Map<String, Double> results = new LinkedHashMap<>();

	public CalculationCache(InstanceContext context) {
	}

	public CalculationCache(CalculationCache source) {
		results.putAll(source.results);
	}

	public Double get(String name) {
		return results.get(name);
	}

	public void put(String name, double value) {
		results.put(name, Double.valueOf(value));
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeInt(results.size());
		for (Map.Entry<String, Double> entry : results.entrySet()) {
			out.writeUTF(entry.getKey());
			out.writeDouble(entry.getValue().doubleValue());
		}
	}

	/** Replaces the results with the ones in the stream. */
	public void read(DataInputStream in, boolean restoring) throws IOException {
		results.clear();
		int count = in.readInt();
		for (int i = 0; i < count; i++)
			results.put(in.readUTF(), Double.valueOf(in.readDouble()));
	}

	public void dispose() {
		results.clear();
	}
}
