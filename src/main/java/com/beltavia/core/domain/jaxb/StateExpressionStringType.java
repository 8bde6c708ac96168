package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>Java-Klasse für stateExpressionStringType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stateExpressionStringType")
public class StateExpressionStringType
    extends ExpressionBaseType
{

    /**
     * This is a wrapper Boolean so an absent attribute stays null and is not written on marshal.
     */
    @XmlAttribute
    protected Boolean inherit;

    /**
     * Ruft den Wert der inherit-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getInherit() {
        // The default here is true, unlike the false defaults in SecondaryArrayType.
        // setInherit(null) brings back true.
        if (inherit == null) {
            return true;
        } else {
            return inherit;
        }
    }

    /**
     * Legt den Wert der inherit-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInherit(Boolean value) {
        this.inherit = value;
    }

}
