package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.PathType2;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "check"
})
public class SecondaryArrayType$PrimaryElementReservation {

    // Each repeated "check" element becomes one PathType2 in document order. The field stays null
    // until getCheck is called or check elements are read.
    @XmlElement(type = PathType2.class)
    protected List<PathType2> check;

    /**
     * Gets the value of the check property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the check property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCheck().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PathType2 }
     * 
     * 
     */
    public List<PathType2> getCheck() {
        // The list is created on first access so callers can add to it directly. An empty list
        // marshals as no check elements.
        if (check == null) {
            check = new ArrayList<>();
        }
        return this.check;
    }

}
