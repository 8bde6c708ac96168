/*
 * JAXB binding for a value parameter: a required name, an optional format, and the expression
 * inherited from ExpressionBaseType. SimpleParam is registered as its subtype.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ExpressionBaseType;
import unnamed.SimpleParam;

/**
 * A value parameter of a processor or command: its name, an optional format, and the expression
 * as element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualSimpleParamType")
@XmlSeeAlso({SimpleParam.class})
public class ActualSimpleParamType extends ExpressionBaseType {

    // Required attribute; CollapsedStringAdapter trims it and reduces inner whitespace runs to
    // single spaces.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;

    // Read from the XML attribute "format", not "mode"; it is null when absent.
    @XmlAttribute(name = "format")
    protected String mode;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }
}
