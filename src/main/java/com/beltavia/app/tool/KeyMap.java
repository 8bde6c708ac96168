package com.beltavia.app.tool;

import java.util.HashMap;

/**
 * A map from one key to another, such as a control id to the key of its value.
 */
public class KeyMap<V> extends HashMap<String, V> {

	private static final long serialVersionUID = 1L;

	public void putEntry(String key, V value) {
		put(key, value);
	}
}
