package com.beltavia.dm.model;

/**
 * Hears of the properties of a declaration when it is handed to the program around it.
 */
public interface IDocumentListener {

	void propertiesChanged(IPropertyBag properties);
}
