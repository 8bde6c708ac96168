package com.beltavia.core.domain.jaxb;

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

import unnamed.ActualParamType;
import unnamed.ArrayParam;
import unnamed.CompositeParam;
import unnamed.PropagatingNode;
import unnamed.SimpleParam;

/**
 * <p>Java class for processorType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processorType", propOrder = {
    "actualParams"
})
public class ProcessorType
    extends PropagatingNode
{

    // When reading, the child element name selects the class to create. When writing, the runtime
    // class of each entry picks the element name. The three kinds may be mixed, and they keep
    // document order.
    @XmlElements({
        // Only these three classes map to element names. An entry of any other ActualParamType
        // class cannot be marshalled.
        @XmlElement(name = "withStructure", type = CompositeParam.class),
        @XmlElement(name = "withValue", type = SimpleParam .class),
        @XmlElement(name = "withArray", type = ArrayParam.class)
    })
    protected List<ActualParamType> actualParams;
    // Required by the schema. Whitespace is collapsed on reading, so " proc  a " becomes "proc a".
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;
    // Optional, unlike name, so getId returns null when the attribute is absent.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    /**
     * Gets the value of the actualParams property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actualParams property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActualParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CompositeParam }
     * {@link SimpleParam }
     * {@link ArrayParam }
     * 
     * 
     * @return
     *     The value of the actualParams property.
     */
    public List<ActualParamType> getActualParams() {
        if (actualParams == null) {
            // Created on first access, so the getter never returns null. With no setter, callers
            // add or remove entries on the returned live list.
            actualParams = new ArrayList<ActualParamType>();
        }
        return this.actualParams;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
	public String getId() {
        // Overrides a supertype accessor, so code working on PropagatingNode sees this id, which
        // may be null.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the extends property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getExtends() {
        // An absent extends attribute reads as false.
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
