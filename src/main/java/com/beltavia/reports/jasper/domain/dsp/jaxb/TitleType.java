package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ParameterNode;

/**
 * A title: a key plus parameters, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "titleType", propOrder = {
        "parameters"
})
public class TitleType {

    @XmlElement(name = "parameter", type = ParameterNode.class)
    protected List<ParameterNode> parameters;
    // Required only in the schema, so an unmarshalled title without a key has null here. Unlike
    // the ids, surrounding whitespace is kept.
    @XmlAttribute(required = true)
    protected String key;

    /**
     * Gets the value of the parameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParameterNode }
     * 
     * 
     */
    public List<ParameterNode> getParameters() {
        // Created on first access, so a title without parameters yields an empty list.
        if (parameters == null) {
            parameters = new ArrayList<ParameterNode>();
        }
        return this.parameters;
    }

    /**
     * Ruft den Wert der key-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Legt den Wert der key-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

}
