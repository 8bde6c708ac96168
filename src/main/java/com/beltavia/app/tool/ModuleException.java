package com.beltavia.app.tool;

/**
 * A module of a declaration could not do what was asked of it, such as resetting its values.
 */
public class ModuleException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModuleException(String message) {
		super(message);
	}

	public ModuleException(String message, Throwable cause) {
		super(message, cause);
	}
}
