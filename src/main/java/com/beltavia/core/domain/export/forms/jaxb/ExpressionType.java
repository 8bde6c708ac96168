/*
 * JAXB binding whose only content is the element text, held in value; the forms PathType reuses it
 * for paths.
 */
package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * An expression of the domain language, as element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionType", propOrder = {"value"})
public class ExpressionType {

    // Bound to the element's text rather than to a child element or attribute.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
