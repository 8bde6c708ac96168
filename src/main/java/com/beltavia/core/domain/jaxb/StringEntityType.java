package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionValueEntity;
import unnamed.StringConstraints;

/**
 * <p>Java-Klasse für stringEntityType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEntityType", propOrder = {
    "constraints"
})
public class StringEntityType
    extends ExpressionValueEntity
{

    // This is the field behind the getConstraints override, which narrows the inherited return
    // type to StringConstraints. The setter accepts only that type, so the narrower type always
    // holds.
    @XmlElement(type = StringConstraints.class)
    protected StringConstraints constraints;

    /**
     * Ruft den Wert der constraints-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link StringConstraints }
     *     
     */
    @Override
    public StringConstraints getConstraints() {
        return constraints;
    }

    /**
     * Legt den Wert der constraints-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link StringConstraints }
     *     
     */
    public void setConstraints(StringConstraints value) {
        this.constraints = value;
    }

}
