package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.BooleanValueElement;
import unnamed.DateValueElement;
import unnamed.DecimalValueElement;
import unnamed.EnumStringType;

/**
 * Abstract base for typed field values. The listed element classes are registered so that a
 * context built from this type can also bind them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractFieldValueType", propOrder = {
        "value"
})
@XmlSeeAlso({
        DecimalValueElement.class,
        EnumStringType.class,
        BooleanValueElement.class,
        DateValueElement.class
})
public abstract class AbstractFieldValueType {

    // Element text content. A class bound with a text value can carry only attributes besides it,
    // so subclasses must not add child elements.
    @XmlValue
    protected String value;
    // Whitespace is collapsed on read, so "  a   b " becomes "a b". The required flag only shapes
    // the schema and is not checked on unmarshal without one, so the id may be null.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // Null means the attribute was absent, and it is then omitted on write.
    @XmlAttribute
    protected Boolean relevant;

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Legt den Wert der value-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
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
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der relevant-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getRelevant() {
        // An absent attribute counts as relevant. Calling setRelevant(null) restores that default.
        if (relevant == null) {
            return true;
        } else {
            return relevant;
        }
    }

    /**
     * Legt den Wert der relevant-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRelevant(Boolean value) {
        this.relevant = value;
    }

}
