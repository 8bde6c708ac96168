/*
 * JAXB binding for array constraints that also serves as a BooleanProvider. It reports true
 * exactly when an element count was given.
 */
package com.beltavia.core.domain.jaxb;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.ArrayConstraints;
import unnamed.BooleanProvider;
import unnamed.DependencySpace;

/**
 * Constraints of an array: a fixed element count, when given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayConstraintsType")
@XmlSeeAlso({ArrayConstraints.class})
public class ArrayConstraintsType implements BooleanProvider {

    // Null when the attribute is absent; the schema allows only counts of zero or more.
    @XmlAttribute
    @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer elementCount;

    public Integer getElementCount() {
        return elementCount;
    }

    public void setElementCount(Integer value) {
        this.elementCount = value;
    }

    // A count of 0 still gives true, because only a missing count gives false.
    @Override
    public boolean getBooleanValue() {
        return elementCount != null;
    }

    // Always null: this provider declares no dependency space.
    @Override
    public DependencySpace getDependencySpace() {
        return null;
    }
}
