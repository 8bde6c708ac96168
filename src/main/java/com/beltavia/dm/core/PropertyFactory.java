/*
 * Builds fixed IProperty instances that capture the given name and value.
 */
package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;

/**
 * Makes the properties of a property bag.
 */
public final class PropertyFactory {

	private PropertyFactory() {
	}

	public static IProperty newProperty(final String name, final Object value) {
		return new IProperty() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public Object getValue() {
				return value;
			}

			@Override
			public String toString() {
				// For example, "city" with value null prints as "city=null".
				return name + "=" + value;
			}
		};
	}
}
