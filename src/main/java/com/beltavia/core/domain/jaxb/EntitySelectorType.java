package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ExpressionBaseType;
import unnamed.EntityPath;
import unnamed.PropagatingNode;

/**
 * <p>Java class for entitySelectorType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entitySelectorType", propOrder = {
    "condition",
    "trueValue",
    "falseValue"
})
public class EntitySelectorType
    extends PropagatingNode
{

    // Child elements are read and written in propOrder order: condition, trueValue, then
    // falseValue. The schema requires the first two, but falseValue may be absent, so
    // getFalseValue can return null.
    @XmlElement(required = true, type = ExpressionBaseType.class)
    protected ExpressionBaseType condition;
    @XmlElement(required = true, type = EntityPath .class)
    protected EntityPath trueValue;
    @XmlElement(type = EntityPath .class)
    protected EntityPath falseValue;
    // The adapter collapses whitespace when reading, so " sel  one " becomes "sel one" before it
    // is stored.
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // Kept as a Boolean so an absent attribute stays null and is left out when marshalling; the
    // getter, not the field, supplies the default.
    @XmlAttribute
    protected Boolean relevant;
    // extends is a Java keyword, so the field carries an underscore and the XML attribute name is
    // given explicitly.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;


    /**
     * Gets the value of the condition property.
     * 
     * @return
     *     possible object is
     *     {@link ExpressionBaseType }
     *     
     */
    public ExpressionBaseType getCondition() {
        return condition;
    }
    
    /**
     * Sets the value of the condition property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExpressionBaseType }
     *     
     */
    public void setCondition(ExpressionBaseType value) {
        this.condition = value;
    }

    /**
     * Gets the value of the trueValue property.
     * 
     * @return
     *     possible object is
     *     {@link EntityPath }
     *     
     */
    public EntityPath getTrueValue() {
        return trueValue;
    }

    /**
     * Sets the value of the trueValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityPath }
     *     
     */
    public void setTrueValue(EntityPath value) {
        this.trueValue = value;
    }

    /**
     * Gets the value of the falseValue property.
     * 
     * @return
     *     possible object is
     *     {@link EntityPath }
     *     
     */
    public EntityPath getFalseValue() {
        return falseValue;
    }

    /**
     * Sets the value of the falseValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityPath }
     *     
     */
    public void setFalseValue(EntityPath value) {
        this.falseValue = value;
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
        // Overrides a supertype accessor, so code working on PropagatingNode sees this class's id
        // attribute.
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
     * Gets the value of the relevant property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getRelevant() {
        // An absent relevant attribute counts as true, so only an explicit relevant="false" turns
        // it off.
        if (relevant == null) {
            return true;
        } else {
            return relevant;
        }
    }

    /**
     * Sets the value of the relevant property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRelevant(Boolean value) {
        this.relevant = value;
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
        // An absent extends attribute counts as false. Passing null to the setter restores this
        // default.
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
