/*
 * JAXB binding for a composite parameter. It holds a required reference to an entity, followed by
 * child parameters of three kinds, plus a name and an optional format. Through CompositeParam, a
 * child can itself be a composite, so the parameters nest to any depth.
 */
package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ActualParamType;
import unnamed.ArrayParam;
import unnamed.CompositeParam;
import unnamed.EntityPath;
import unnamed.SimpleParam;

/**
 * A structure or array parameter: the reference to the entity, and the parameters relative to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualCompositeParamType", propOrder = {"reference", "items"})
@XmlSeeAlso({CompositeParam.class})
public class ActualCompositeParamType {

    // Required element, read as an EntityPath.
    @XmlElement(required = true, type = EntityPath.class)
    protected EntityPath reference;

    // The kind of each child is chosen by its element name: withStructure gives a CompositeParam,
    // withValue gives a SimpleParam and withArray gives an ArrayParam. The children are kept in
    // document order.
    @XmlElements({
        @XmlElement(name = "withStructure", type = CompositeParam.class),
        @XmlElement(name = "withValue", type = SimpleParam.class),
        @XmlElement(name = "withArray", type = ArrayParam.class)
    })
    protected List<ActualParamType> items;

    // Required attribute with whitespace collapsed on reading.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;

    // Read from the XML attribute "format"; it is null when that attribute is absent.
    @XmlAttribute(name = "format")
    protected String mode;

    public EntityPath getReference() {
        return reference;
    }

    public void setReference(EntityPath value) {
        this.reference = value;
    }

    // Creates the list on first use, so it never returns null. Callers add to this live list,
    // since there is no setter.
    public List<ActualParamType> getItems() {
        if (items == null) {
            items = new ArrayList<ActualParamType>();
        }
        return this.items;
    }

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
