package com.beltavia.reports.jasper.domain.dsp.jaxb;

import com.beltavia.reports.jasper.domain.dsp.impl.INode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.GroupSection;
import unnamed.PathValueElement;
import unnamed.RecordNode;
import unnamed.SectionNode;

/**
 * A section. On output the order is the factory path, then nested sections, then records and
 * groups, so nested sections always precede records and groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sectionType", propOrder = {
        "factory",
        "subSections",
        "recordsAndGroups"
})
public class SectionType {

    @XmlElement(type = PathValueElement.class)
    protected PathValueElement factory;
    // Nested sections use the same element name as top-level ones, so sections can nest to any
    // depth.
    @XmlElement(name = "section", type = SectionNode.class)
    protected List<SectionNode> subSections;
    // Groups and records share one list, so their interleaving survives a read and write. The
    // element name decides between GroupSection and RecordNode.
    @XmlElements({
            @XmlElement(name = "group", type = GroupSection.class),
            @XmlElement(name = "record", type = RecordNode.class)
    })
    protected List<INode> recordsAndGroups;
    // Whitespace is collapsed on read. A missing id is not rejected without a schema, so the id
    // may be null.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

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
     * Gets the value of the subSections property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subSections property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubSections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SectionNode }
     * 
     * 
     */
    public List<SectionNode> getSubSections() {
        // Created on first access, so a leaf section yields an empty list, never null.
        if (subSections == null) {
            subSections = new ArrayList<SectionNode>();
        }
        return this.subSections;
    }

    /**
     * Gets the value of the recordsAndGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordsAndGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordsAndGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GroupSection }
     * {@link RecordNode }
     * 
     * 
     */
    public List<INode> getRecordsAndGroups() {
        // Created on first access, so a section holding only subsections yields an empty list.
        if (recordsAndGroups == null) {
            recordsAndGroups = new ArrayList<INode>();
        }
        return this.recordsAndGroups;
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
