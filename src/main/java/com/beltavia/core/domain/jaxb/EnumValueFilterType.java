package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>Java class for enumValueFilterType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumValueFilterType")
public class EnumValueFilterType
    extends ExpressionBaseType
{

	/**
	 * Required by the schema but not checked by the setter. No whitespace adapter is applied, so
	 * leading or trailing spaces are kept exactly as written.
	 */
	@XmlAttribute(required = true)
    protected String enumValue;

    /**
     * Gets the value of the enumValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnumValue() {
        return enumValue;
    }

    /**
     * Sets the value of the enumValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnumValue(String value) {
        this.enumValue = value;
    }

}
