package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.EntityPath;
import unnamed.ExpressionBaseType;

/**
 * <p>Java-Klasse für stringEnumType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEnumType", propOrder = {
    "resourceId",
    "valueFilters",
    "priorities",
    "factoryId",
    "values",
    "params"
})
public class StringEnumType {

    // This is an element, not an attribute. It is typed as token, so whitespace is collapsed on
    // unmarshal, for example "  x  y " becomes "x y".
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String resourceId;
    // The Java name differs from the XML name: each repeated "filter" element becomes one entry,
    // kept in document order.
    @XmlElement(name = "filter", type = EnumValueFilterType.class)
    protected List<EnumValueFilterType> valueFilters;
    // Each "priority" element becomes one string. There is no collapsing adapter, so surrounding
    // whitespace is kept as read.
    @XmlElement(name = "priority")
    protected List<String> priorities;
    // This is a token-typed element, collapsed the same way as resourceId.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String factoryId;
    // A single optional element. It is null when absent.
    @XmlElement(type = EntityPath.class)
    protected EntityPath values;
    // Each repeated "param" element becomes one ExpressionBaseType, in document order.
    @XmlElement(name = "param", type = ExpressionBaseType.class)
    protected List<ExpressionBaseType> params;
    // Attribute whose null value means it was absent. The getter supplies the default.
    @XmlAttribute
    protected EnumDiscipline discipline;

    /**
     * Ruft den Wert der resourceId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceId() {
        return resourceId;
    }

    /**
     * Legt den Wert der resourceId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceId(String value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the valueFilters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the valueFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValueFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EnumValueFilterType }
     * 
     * 
     */
    public List<EnumValueFilterType> getValueFilters() {
        // The list is created on first access. A null field and an empty list both marshal as no
        // filter elements.
        if (valueFilters == null) {
            valueFilters = new ArrayList<>();
        }
        return this.valueFilters;
    }

    /**
     * Gets the value of the priorities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the priorities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPriorities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPriorities() {
        // The list is created on first access. Adding to the returned list changes this object.
        if (priorities == null) {
            priorities = new ArrayList<>();
        }
        return this.priorities;
    }

    /**
     * Ruft den Wert der factoryId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFactoryId() {
        return factoryId;
    }

    /**
     * Legt den Wert der factoryId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFactoryId(String value) {
        this.factoryId = value;
    }

    /**
     * Ruft den Wert der values-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link EntityPath }
     *     
     */
    public EntityPath getValues() {
        return values;
    }

    /**
     * Legt den Wert der values-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityPath }
     *     
     */
    public void setValues(EntityPath value) {
        this.values = value;
    }

    /**
     * Gets the value of the params property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the params property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExpressionBaseType }
     * 
     * 
     */
    public List<ExpressionBaseType> getParams() {
        // The list is created on first access. Param order in the list is the order written on
        // marshal.
        if (params == null) {
            params = new ArrayList<>();
        }
        return this.params;
    }

    /**
     * Ruft den Wert der discipline-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link EnumDiscipline }
     *     
     */
    public EnumDiscipline getDiscipline() {
        // An absent attribute reads as STRICT. setDiscipline(null) restores that default and omits
        // the attribute on marshal.
        if (discipline == null) {
            return EnumDiscipline.STRICT;
        } else {
            return discipline;
        }
    }

    /**
     * Legt den Wert der discipline-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumDiscipline }
     *     
     */
    public void setDiscipline(EnumDiscipline value) {
        this.discipline = value;
    }

}
