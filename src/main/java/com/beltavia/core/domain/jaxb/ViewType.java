package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ArrayScopeType;
import unnamed.ViewSource;

/**
 * <p>Java-Klasse für viewType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewType", propOrder = {
    "strategy",
    "sources"
})
public class ViewType
    extends ArrayScopeType
{

    // defaultValue applies only when the element is present but empty. If the element is absent,
    // this stays null and the getter returns null, with no fallback to "removeUnused".
    @XmlElement(defaultValue = "removeUnused")
    protected ViewStrategy strategy;
    // Each repeated "source" element becomes one ViewSource, in document order.
    @XmlElement(name = "source", type = ViewSource.class)
    protected List<ViewSource> sources;

    /**
     * Ruft den Wert der strategy-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ViewStrategy }
     *     
     */
    public ViewStrategy getStrategy() {
        return strategy;
    }

    /**
     * Legt den Wert der strategy-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ViewStrategy }
     *     
     */
    public void setStrategy(ViewStrategy value) {
        this.strategy = value;
    }

    /**
     * Gets the value of the sources property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sources property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSources().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ViewSource }
     * 
     * 
     */
    public List<ViewSource> getSources() {
        // The list is created on first access. Adding to the returned list changes this object.
        if (sources == null) {
            sources = new ArrayList<>();
        }
        return this.sources;
    }

}
