package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import unnamed.DefaultExpressionString;
import unnamed.EnumValueFilter;
import unnamed.ImplementationItemEntryType;
import unnamed.LimitExpressionString;
import unnamed.SimpleParam;
import unnamed.StateExpressionString;
import unnamed.ValueExpressionString;
import unnamed.ViewSourceEntry;

/**
 * <p>Java class for expressionStringType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionStringType", propOrder = {
    "value"
})
@XmlSeeAlso({
    // Listing these subclasses lets a JAXB context built from this class also bind each of them,
    // so they can be read and written wherever this type is expected.
    StateExpressionString.class,
    ViewSourceEntry.class,
    ValueExpressionString.class,
    DefaultExpressionString.class,
    SimpleParam.class,
    ImplementationItemEntryType.class,
    EnumValueFilter.class,
    AbstractValueEntityType.Calculate.class,
    LimitExpressionString.class
})
public class ExpressionStringType {

    // The whole text content of the element maps to this one field. A class using @XmlValue may
    // add attributes but no child elements, and that also holds for its subclasses.
    @XmlValue
    protected String value;

    /**
     * Gets the value of the value property.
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
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

}
