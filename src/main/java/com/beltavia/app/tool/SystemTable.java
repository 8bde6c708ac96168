package com.beltavia.app.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A system table (such as "SYS.Kantone", the cantons), read from the resource
 * /codelists/&lt;name&gt;.txt: one entry a line, "key;label" (the label defaults to the key), blank
 * lines and lines starting with '#' skipped. Keys and labels stay index-aligned.
 */
public class SystemTable {

	private static final Logger log = Logger.getLogger(SystemTable.class.getName());

	private final String name;
	private final List<String> keys = new ArrayList<String>();
	private final List<String> labels = new ArrayList<String>();

	public SystemTable(String name) {
		this.name = name;
	}

	/** Reads the table; a missing table leaves it empty. */
	public void open() {
		close();
		InputStream in = SystemTable.class.getResourceAsStream("/codelists/" + name + ".txt");
		if (in == null) {
			log.warning("system table not found: " + name);
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				int separator = line.indexOf(';');
				keys.add(separator < 0 ? line : line.substring(0, separator).trim());
				labels.add(separator < 0 ? line : line.substring(separator + 1).trim());
			}
		} catch (IOException e) {
			log.log(Level.WARNING, "system table unreadable: " + name, e);
		}
	}

	public List<String> getKeys() {
		return keys;
	}

	public List<String> getLabels() {
		return labels;
	}

	public void close() {
		keys.clear();
		labels.clear();
	}
}
