package com.beltavia.core.domain.export.forms.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.PersonInfoItemNode;

/**
 * <p>
 * Java class for personInfoType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="personInfoType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="item" type="personInfoItem" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personInfoType", propOrder = { "items" })
public class PersonInfoType {

    // The schema requires at least one item. JAXB does not enforce this on its own, so an empty
    // list simply writes no item elements.
    @XmlElement(name = "item", required = true, type = PersonInfoItemNode.class)
    protected List<PersonInfoItemNode> items;

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the item property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getItems().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PersonInfoItemType }
     * 
     * 
     */
    public List<PersonInfoItemNode> getItems() {
        // Created lazily, so the getter never returns null even before any item has been read or
        // added.
        if (items == null) {
            items = new ArrayList<PersonInfoItemNode>();
        }
        return this.items;
    }

}
