package com.beltavia.reports.jasper.domain.dsp.jaxb;

import com.beltavia.reports.jasper.domain.dsp.impl.INode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import unnamed.BooleanValueElement;
import unnamed.DateValueElement;
import unnamed.DecimalValueElement;
import unnamed.PathValueElement;
import unnamed.ResourceNode;
import unnamed.EnumStringType;

/**
 * One record. On output the optional factory path always comes before the entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordType", propOrder = {
        "factory",
        "entries"
})
public class RecordType {

    @XmlElement(type = PathValueElement.class)
    protected PathValueElement factory;
    // The element name picks the class on read, and the class picks the name on write. An entry
    // whose class is not listed here has no element name to be written under. Different kinds stay
    // interleaved in document order.
    @XmlElements({
            @XmlElement(name = "decimal", type = DecimalValueElement.class),
            @XmlElement(name = "boolean", type = BooleanValueElement.class),
            @XmlElement(name = "date", type = DateValueElement.class),
            @XmlElement(name = "string", type = EnumStringType.class),
            @XmlElement(name = "resource", type = ResourceNode.class)
    })
    protected List<INode> entries;

    /**
     * Ruft den Wert der factory-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link PathValueElement }
     *     
     */
    public PathValueElement getFactory() {
        return factory;
    }

    /**
     * Legt den Wert der factory-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link PathValueElement }
     *     
     */
    public void setFactory(PathValueElement value) {
        this.factory = value;
    }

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
     * {@link DecimalValueElement }
     * {@link BooleanValueElement }
     * {@link DateValueElement }
     * {@link EnumStringType }
     * {@link ResourceNode }
     * 
     * 
     */
    public List<INode> getEntries() {
        // Created on first access, so a record with only a factory, or nothing, yields an empty
        // list.
        if (entries == null) {
            entries = new ArrayList<INode>();
        }
        return this.entries;
    }

}
