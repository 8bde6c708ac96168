package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionValueEntity;
import unnamed.BooleanAttribute;
import unnamed.DateAttribute;
import unnamed.DecimalAttribute;
import unnamed.StringEntity;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entries"
})
public class SecondaryArrayType$PrimaryKeys {


    // A repeated choice: the element name selects the class, and items of different types can
    // interleave. The list keeps their document order. The names match the ones in
    // SecondaryArrayType.localChildren, but here they map to ExpressionValueEntity entries.
    @XmlElements({
        @XmlElement(name = "date", type = DateAttribute.class),
        @XmlElement(name = "string", type = StringEntity.class),
        @XmlElement(name = "decimal", type = DecimalAttribute.class),
        @XmlElement(name = "boolean", type = BooleanAttribute.class)
    })
    protected List<ExpressionValueEntity> entries;

    /**
     * Gets the value of the entries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DateAttribute }
     * {@link StringEntity }
     * {@link DecimalAttribute }
     * {@link BooleanAttribute }
     * 
     * 
     */
    public List<ExpressionValueEntity> getEntries() {
        // The list is created on first access. A null field means no entries were read or added.
        // Adding to the returned list changes this object.
        if (entries == null) {
        	entries = new ArrayList<>();
        }
        return this.entries;
    }

}
