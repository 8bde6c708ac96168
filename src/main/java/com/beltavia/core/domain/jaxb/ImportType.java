/*
 * JAXB binding for an import: a single required attribute naming another domain definition.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A reference to another domain definition whose declarations are merged into this one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importType")
public class ImportType {

    /**
     * Read as an XML token: CollapsedStringAdapter trims it and reduces inner whitespace runs to
     * one space.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }
}
