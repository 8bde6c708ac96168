package com.beltavia.app.tool;

/**
 * A table was asked for under a key that its module does not hold.
 */
public class TableKeyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String key;
	private final String module;

	public TableKeyException(String key, String module, String message) {
		super(message);
		this.key = key;
		this.module = module;
	}

	public String getKey() {
		return key;
	}

	public String getModule() {
		return module;
	}
}
