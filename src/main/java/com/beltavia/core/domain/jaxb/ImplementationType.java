package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import unnamed.Entity;
import unnamed.ImplementationItemEntryType;
import unnamed.PropagatingNode;

/**
 * <p>Java class for implementationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "implementationType", propOrder = {
    "items"
})
public abstract class ImplementationType
    extends PropagatingNode implements Entity
{

    // Each repeated item child element becomes one entry here, in document order. The Java field
    // name differs from the XML element name.
    @XmlElement(name = "item", type = ImplementationItemEntryType.class)
    protected List<ImplementationItemEntryType> items;
    // interface is a Java keyword, hence the underscore field and the explicit name. anySimpleType
    // gets no whitespace collapsing, so spaces around the value are kept.
    @XmlAttribute(name = "interface", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String _interface;
    @XmlAttribute(name = "extends")
    protected Boolean _extends;


	public List<ImplementationItemEntryType> getItems() {
    	// Created on first access, so callers always get a non-null live list to add to. There is
    	// no setter for it.
    	if (items == null) {
    		items = new ArrayList<ImplementationItemEntryType>();
    	}
        return this.items;
    }

    /**
     * Gets the value of the interface property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterface() {
        return _interface;
    }

    /**
     * Sets the value of the interface property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterface(String value) {
        this._interface = value;
    }

    /**
     * Gets the value of the extends property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getExtends() {
        // An absent extends attribute reads as false.
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
