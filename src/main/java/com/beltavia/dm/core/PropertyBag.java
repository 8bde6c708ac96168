package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A property bag that keeps its properties by name, in the order they came in.
 */
public class PropertyBag implements IPropertyBag {

	private final Map<String, IProperty> properties = new LinkedHashMap<>();

	@Override
	public IProperty getProperty(String name) {
		return properties.get(name);
	}

	@Override
	public void putProperty(IProperty property) {
		properties.put(property.getName(), property);
	}

	@Override
	public Collection<IProperty> getProperties() {
		return new ArrayList<>(properties.values());
	}

	/** The value of the property, or null. */
	public Object getValue(String name) {
		IProperty property = properties.get(name);
		return property == null ? null : property.getValue();
	}
}
