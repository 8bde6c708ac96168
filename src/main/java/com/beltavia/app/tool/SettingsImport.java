package com.beltavia.app.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings taken over with a declaration from another one, by name; a declaration may adjust them.
 */
public class SettingsImport {

	private final Map<String, String> settings = new LinkedHashMap<>();

	public String get(String name) {
		return settings.get(name);
	}

	public void put(String name, String value) {
		settings.put(name, value);
	}
}
