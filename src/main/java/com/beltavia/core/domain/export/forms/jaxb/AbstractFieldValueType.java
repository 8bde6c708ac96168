/*
 * JAXB binding for an export form field: an id attribute, plus the field's expression carried as
 * element text. ExpressionFieldValue is registered as its concrete subtype.
 */
package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ExpressionFieldValue;

/**
 * A field of an export form whose value is an expression of the domain language, as element
 * text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractFieldValueType", propOrder = {"value"})
@XmlSeeAlso({ExpressionFieldValue.class})
public abstract class AbstractFieldValueType {

    // Mapped to the element's text content rather than to a child element.
    @XmlValue
    protected String value;

    // Required attribute; on reading, CollapsedStringAdapter trims the ends and reduces inner
    // whitespace runs to single spaces, so " a  b " becomes "a b".
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
