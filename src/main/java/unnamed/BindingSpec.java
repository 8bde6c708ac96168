/*
 * Holds, unchangeably, the settings for one column binding of a table: a relative path, a
 * converter and its context object, a binding mode and an optional field key naming the cell.
 */
package unnamed;

/**
 * Describes the creation of a single cell binding.
 * 
 *
 */
public class BindingSpec {
	private final String path;
	private final BindingHandler converter;
	private final Object converterContext;
	private final BindingMode mode;
	private final FieldKey listener;

	public BindingSpec(String path, BindingHandler converter,
			Object converterContext, BindingMode mode, FieldKey listener) {
		this.path = path;
		this.converter = converter;
		this.converterContext = converterContext;
		this.mode = mode;
		this.listener = listener;
	}

	public String getPath() {
		return path;
	}

	public BindingHandler getConverter() {
		return converter;
	}

	/**
	 * Returns the converter context, not a cell value; TableBinding passes it on as the converter
	 * context when it creates the column binding.
	 */
	public Object getValue() {
		return converterContext;
	}

	public BindingMode getMode() {
		return mode;
	}
	
	public FieldKey getListener() {
		return listener;
	}
	
	/**
	 * The listener key is not checked here, so a spec with only a key still counts as empty and
	 * gets a null binding in TableBinding.
	 */
	public boolean isEmpty() {
		return path == null && converter == null && converterContext == null && mode == null;
	}
}
