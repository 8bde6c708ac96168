package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import unnamed.EnumerationValue;

/**
 * <p>Java class for enumerationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationType", propOrder = {
    "value"
})
public class EnumerationType {

    // Each repeated value child element becomes one list entry, in document order.
    @XmlElement(type = EnumerationValue .class)
    protected List<EnumerationValue > value;
    // anySimpleType gets no collapsing adapter, unlike the Name-typed ids in the other classes, so
    // surrounding whitespace stays part of the id.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String id;

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EnumerationValue }
     * 
     * 
     * @return
     *     The value of the value property.
     */
    public List<EnumerationValue > getValue() {
        // Created on first access, so this getter never returns null. With no setter, callers add
        // to or clear the returned live list directly.
        if (value == null) {
            value = new ArrayList<EnumerationValue >();
        }
        return this.value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
