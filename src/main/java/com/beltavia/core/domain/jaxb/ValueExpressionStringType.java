package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>Java-Klasse für valueExpressionStringType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "valueExpressionStringType")
public class ValueExpressionStringType
    extends ExpressionBaseType
{

    /**
     * This stays null when the attribute is absent, so nothing is written on marshal.
     */
    @XmlAttribute
    protected ValueExpressionMode mode;

    /**
     * Ruft den Wert der mode-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ValueExpressionMode }
     *     
     */
    public ValueExpressionMode getMode() {
        // An absent attribute reads as STANDARD. setMode(null) restores that default.
        if (mode == null) {
            return ValueExpressionMode.STANDARD;
        } else {
            return mode;
        }
    }

    /**
     * Legt den Wert der mode-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueExpressionMode }
     *     
     */
    public void setMode(ValueExpressionMode value) {
        this.mode = value;
    }

}
