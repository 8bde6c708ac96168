package com.beltavia.dm.model;

import java.util.Collection;

/**
 * Named values handed between a declaration and the program around it, such as the contact data
 * of the taxpayer.
 */
public interface IPropertyBag {

	IProperty getProperty(String name);

	void putProperty(IProperty property);

	Collection<IProperty> getProperties();
}
