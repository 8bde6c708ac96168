package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionElement;

/**
 * One item of a form's personal information: a key and the expression that gives its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personInfoItemType")
public class PersonInfoItemType extends ExpressionElement {

    @XmlAttribute(required = true)
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }
}
