/*
 * JAXB binding for one enumeration value, whose text is the element content.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One value of an enumeration declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationValueType", propOrder = {"value"})
public class EnumerationValueType {

    // Bound to the element text, so each value is written as its own element with no attributes.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
