package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.EntityPath;
import unnamed.ExpressionBaseType;
import unnamed.ViewSourceEntry;

/**
 * <p>Java-Klasse für viewSourceType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewSourceType", propOrder = {
    "reference",
    "filter",
    "entries"
})
public class ViewSourceType {

    // The element is required in the schema. Without validation, a missing reference still leaves
    // this null.
    @XmlElement(required = true, type = EntityPath.class)
    protected EntityPath reference;
    // Optional element. It is null when absent.
    @XmlElement(type = ExpressionBaseType.class)
    protected ExpressionBaseType filter;
    // Each "entry" element becomes one item. required means at least one in the schema, but the
    // list can still be empty unless input is validated.
    @XmlElement(name = "entry", required = true, type = ViewSourceEntry.class)
    protected List<ViewSourceEntry> entries;

    /**
     * Ruft den Wert der reference-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link EntityPath }
     *     
     */
    public EntityPath getReference() {
        return reference;
    }

    /**
     * Legt den Wert der reference-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityPath }
     *     
     */
    public void setReference(EntityPath value) {
        this.reference = value;
    }

    /**
     * Ruft den Wert der filter-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ExpressionBaseType }
     *     
     */
    public ExpressionBaseType getFilter() {
        return filter;
    }

    /**
     * Legt den Wert der filter-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ExpressionBaseType }
     *     
     */
    public void setFilter(ExpressionBaseType value) {
        this.filter = value;
    }

    /**
     * Gets the value of the entries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ViewSourceEntry }
     * 
     * 
     */
    public List<ViewSourceEntry> getEntries() {
        // The list is created on first access. An empty list marshals as no entry elements, which
        // breaks the schema's required rule.
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return this.entries;
    }

}
