/*
 * JAXB binding for an interface declaration: a required id and a list of "item" child elements in
 * document order.
 */
package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.InterfaceItem;

/**
 * An interface declaration: the named items a structure implementing it provides.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceType", propOrder = {"items"})
public class InterfaceType {

    // Each "item" element is read as an InterfaceItem, which is stored under the InterfaceItemType
    // element type.
    @XmlElement(name = "item", type = InterfaceItem.class)
    protected List<InterfaceItemType> items;

    // Required attribute with whitespace collapsed on reading.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

    // Creates the list on first use, so callers always get a live, non-null list to add to.
    public List<InterfaceItemType> getItems() {
        if (items == null) {
            items = new ArrayList<InterfaceItemType>();
        }
        return this.items;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
