package com.beltavia.core.domain.export.forms.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.FormNode;
import unnamed.PersonInfoNode;

/**
 * <p>
 * Java class for exportType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="exportType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="personInfo" type="personInfoType"/&gt;
 *         &lt;element name="form" type="formType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportType", propOrder = { "personInfo", "forms" })
public class ExportType {

    // The concrete PersonInfoNode class is named so that unmarshalling builds that subclass rather
    // than the declared field type.
    @XmlElement(required = true, type = PersonInfoNode.class)
    protected PersonInfoNode personInfo;
    // Each repeated "form" element becomes a FormNode in document order. The propOrder on the
    // class writes personInfo before all forms.
    @XmlElement(name = "form", type = FormNode.class)
    protected List<FormNode> forms;

    /**
     * Gets the value of the personInfo property.
     * 
     * @return possible object is {@link PersonInfoType }
     * 
     */
    public PersonInfoNode getPersonInfo() {
        return personInfo;
    }

    /**
     * Sets the value of the personInfo property.
     * 
     * @param value
     *            allowed object is {@link PersonInfoType }
     * 
     */
    public void setPersonInfo(PersonInfoNode value) {
        this.personInfo = value;
    }

    /**
     * Gets the value of the form property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the form property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getForms().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FormType }
     * 
     * 
     */
    public List<FormNode> getForms() {
        // Created lazily, so the getter never returns null even when no form element was read. The
        // field itself stays null until the first call.
        if (forms == null) {
            forms = new ArrayList<FormNode>();
        }
        return this.forms;
    }

}
