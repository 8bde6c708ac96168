package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.SectionNode;

/**
 * Root content: an ordered list of top-level sections, each written as a section element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dspType", propOrder = {
        "sections"
})
public class DspType {

    @XmlElement(name = "section", type = SectionNode.class)
    protected List<SectionNode> sections;

    /**
     * Gets the value of the sections property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sections property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSections().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SectionNode }
	 *
     * 
     * 
     */
    public List<SectionNode> getSections() {
        // Fields are bound directly, so a document without sections leaves this null until first
        // access. Callers always get a live list, never null.
        if (sections == null) {
            sections = new ArrayList<>();
        }
        return this.sections;
    }

}
