package com.beltavia.core.domain.jaxb;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import unnamed.StringEnumeration;

/**
 * <p>Java-Klasse für stringConstraintsType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringConstraintsType", propOrder = {
    "enumeration",
    "maxChars"
})
public class StringConstraintsType {

    // Optional element. It is null when absent.
    @XmlElement(type = StringEnumeration.class)
    protected StringEnumeration enumeration;
    // The schema type positiveInteger allows only values of 1 or more. JAXB checks this only when
    // a schema is set for validation, so 0 or negative values can still arrive. BigInteger keeps
    // large values from overflowing.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger maxChars;

    /**
     * Ruft den Wert der enumeration-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link StringEnumeration }
     *     
     */
    public StringEnumeration getEnumeration() {
        return enumeration;
    }

    /**
     * Legt den Wert der enumeration-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link StringEnumeration }
     *     
     */
    public void setEnumeration(StringEnumeration value) {
        this.enumeration = value;
    }

    /**
     * Ruft den Wert der maxChars-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaxChars() {
        // This returns null when the maxChars element is absent. No default limit is applied here.
        return maxChars;
    }

    /**
     * Legt den Wert der maxChars-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxChars(BigInteger value) {
        this.maxChars = value;
    }

}
