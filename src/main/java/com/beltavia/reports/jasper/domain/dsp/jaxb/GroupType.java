package com.beltavia.reports.jasper.domain.dsp.jaxb;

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

import unnamed.RecordNode;
import unnamed.TitleNode;

/**
 * A group within a section. On output the optional title is always written before the records.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = {
        "title",
        "records"
})
public class GroupType {

    // Null when the group has no title element, and it is then omitted on write.
    @XmlElement(type = TitleNode.class)
    protected TitleNode title;
    // Every record element becomes a RecordNode, and the list keeps document order.
    @XmlElement(name = "record", type = RecordNode.class)
    protected List<RecordNode> records;
    // Whitespace is collapsed on read, so "  g  1 " becomes "g 1". Presence is not enforced
    // without a schema, so the id may be null.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

    /**
     * Ruft den Wert der title-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TitleNode }
     *     
     */
    public TitleNode getTitle() {
        return title;
    }

    /**
     * Legt den Wert der title-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TitleNode }
     *     
     */
    public void setTitle(TitleNode value) {
        this.title = value;
    }

    /**
     * Gets the value of the records property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the records property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecords().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordNode }
     * 
     * 
     */
    public List<RecordNode> getRecords() {
        // Created on first access, so a group without records yields an empty list, not null.
        if (records == null) {
            records = new ArrayList<RecordNode>();
        }
        return this.records;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
