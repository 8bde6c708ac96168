package com.beltavia.app.tool;

import java.util.LinkedHashMap;

/**
 * A map by text key that keeps the order in which the keys came in.
 */
public class StringMap<V> extends LinkedHashMap<String, V> {

	private static final long serialVersionUID = 1L;

	public void putEntry(String key, V value) {
		put(key, value);
	}
}
