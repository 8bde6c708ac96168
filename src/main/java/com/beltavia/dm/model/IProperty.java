package com.beltavia.dm.model;

/**
 * A named value of a property bag.
 */
public interface IProperty {

	String getName();

	Object getValue();

	/** The value as text, or null. */
	default String getStringValue() {
		Object value = getValue();
		return value == null ? null : value.toString();
	}

	/** True when the value is true or the text "true". */
	default boolean getBooleanValue() {
		return Boolean.parseBoolean(getStringValue());
	}
}
