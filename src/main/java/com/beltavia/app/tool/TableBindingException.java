package com.beltavia.app.tool;

/**
 * The formulas of a table could not be bound to its cells.
 */
public class TableBindingException extends Exception {

	private static final long serialVersionUID = 1L;

	private final transient Object table;

	public TableBindingException(Object table) {
		super("Unable to bind table: " + table);
		this.table = table;
	}

	public Object getTable() {
		return table;
	}
}
