package com.beltavia.core.domain.jaxb;

import unnamed.ExpressionValueEntity;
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

import unnamed.AbstractSymbolType;
import unnamed.BooleanAttribute;
import unnamed.DateAttribute;
import unnamed.DecimalAttribute;
import unnamed.EntityPath;
import unnamed.ExpressionBaseType;
import unnamed.StringEntity;

/**
 * <p>Java-Klasse für secondaryArrayType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secondaryArrayType", propOrder = {
    "primary",
    "primaryKeys",
    "primaryElementReservation",
    "hysteresisUpper",
    "hysteresisLower",
    "localChildren",
    "constraints"
})
public class SecondaryArrayType
    extends AbstractSymbolType
{

    // Serialized element order follows the propOrder list on the class, not the order of these
    // field declarations. Keep propOrder in step when adding or renaming fields.
    @XmlElement(type = EntityPath.class)
    protected EntityPath primary;
    // There is no annotation here, but field access still maps this field as an element named
    // "primaryKeys".
    protected SecondaryArrayType.PrimaryKeys primaryKeys;
    protected SecondaryArrayType.PrimaryElementReservation primaryElementReservation;
    @XmlElement(type = ExpressionBaseType.class)
    protected ExpressionBaseType hysteresisUpper;
    @XmlElement(type = ExpressionBaseType.class)
    protected ExpressionBaseType hysteresisLower;
    
    // The element name decides which class is created on unmarshal, and on marshal each item's
    // runtime class picks its element name. Only these four classes have a name here. Items may
    // come in any mix, and the list keeps document order.
    @XmlElements({
        @XmlElement(name = "boolean", type = BooleanAttribute.class),
        @XmlElement(name = "decimal", type = DecimalAttribute.class),
        @XmlElement(name = "date", type = DateAttribute.class),
        @XmlElement(name = "string", type = StringEntity.class)
    })
    protected List<AbstractSymbolType> localChildren;
    // This is the field behind the getConstraints override, which narrows the inherited return
    // type to ArrayConstraintsType.
    @XmlElement(type = ArrayConstraintsType.class)
    protected ArrayConstraintsType constraints;
    // This is a Boolean wrapper so that an absent attribute stays null and is left out on marshal.
    // The getter turns null into false.
    @XmlAttribute
    protected Boolean ignoreIrrelevantPrimaryValues;
    @XmlAttribute
    protected Boolean updatePrimaryOnRemove;
    // On unmarshal, leading and trailing whitespace is stripped and inner runs are collapsed to
    // one space. For example, "  a   b " becomes "a b".
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String rejectionMessageCode;

    /**
     * Ruft den Wert der primary-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link EntityPath }
     *     
     */
    public EntityPath getPrimary() {
        return primary;
    }

    /**
     * Legt den Wert der primary-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EntityPath }
     *     
     */
    public void setPrimary(EntityPath value) {
        this.primary = value;
    }

    /**
     * Ruft den Wert der primaryKeys-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SecondaryArrayType.PrimaryKeys }
     *     
     */
    public SecondaryArrayType.PrimaryKeys getPrimaryKeys() {
        return primaryKeys;
    }

    /**
     * Legt den Wert der primaryKeys-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SecondaryArrayType.PrimaryKeys }
     *     
     */
    public void setPrimaryKeys(SecondaryArrayType.PrimaryKeys value) {
        this.primaryKeys = value;
    }

    /**
     * Ruft den Wert der primaryElementReservation-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link SecondaryArrayType.PrimaryElementReservation }
     *     
     */
    public SecondaryArrayType.PrimaryElementReservation getPrimaryElementReservation() {
        return primaryElementReservation;
    }

    /**
     * Legt den Wert der primaryElementReservation-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link SecondaryArrayType.PrimaryElementReservation }
     *     
     */
    public void setPrimaryElementReservation(SecondaryArrayType.PrimaryElementReservation value) {
        this.primaryElementReservation = value;
    }

    /**
     * Ruft den Wert der hysteresisUpper-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ExpressionBaseType }
     *     
     */
    public ExpressionBaseType getHysteresisUpper() {
        return hysteresisUpper;
    }

    /**
     * Legt den Wert der hysteresisUpper-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ExpressionBaseType }
     *     
     */
    public void setHysteresisUpper(ExpressionBaseType value) {
        this.hysteresisUpper = value;
    }

    /**
     * Ruft den Wert der hysteresisLower-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ExpressionBaseType }
     *     
     */
    public ExpressionBaseType getHysteresisLower() {
        return hysteresisLower;
    }

    /**
     * Legt den Wert der hysteresisLower-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ExpressionBaseType }
     *     
     */
    public void setHysteresisLower(ExpressionBaseType value) {
        this.hysteresisLower = value;
    }

    /**
     * Gets the value of the localChildren property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the localChildren property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocalChildren().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BooleanAttribute }
     * {@link DecimalAttribute }
     * {@link DateAttribute }
     * {@link StringEntity }
     * 
     * 
     */
    public List<AbstractSymbolType> getLocalChildren() {
        // The list is created on first access. A null field means the element was absent or never
        // filled. Calling the getter leaves an empty list, which marshals as no localChildren
        // elements.
        if (localChildren == null) {
            localChildren = new ArrayList<>();
        }
        return this.localChildren;
    }

    /**
     * Ruft den Wert der constraints-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ArrayConstraintsType }
     *     
     */
    @Override
    public ArrayConstraintsType getConstraints() {
        // This returns null when the element was absent. There is no default.
        return constraints;
    }

    /**
     * Legt den Wert der constraints-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayConstraintsType }
     *     
     */
    public void setConstraints(ArrayConstraintsType value) {
        this.constraints = value;
    }

    /**
     * Ruft den Wert der ignoreIrrelevantPrimaryValues-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getIgnoreIrrelevantPrimaryValues() {
        // Null means the attribute was absent, so the result is false.
        // setIgnoreIrrelevantPrimaryValues(null) restores that default and drops the attribute
        // from output.
        if (ignoreIrrelevantPrimaryValues == null) {
            return false;
        } else {
            return ignoreIrrelevantPrimaryValues;
        }
    }

    /**
     * Legt den Wert der ignoreIrrelevantPrimaryValues-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIgnoreIrrelevantPrimaryValues(Boolean value) {
        this.ignoreIrrelevantPrimaryValues = value;
    }

    /**
     * Ruft den Wert der updatePrimaryOnRemove-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean getUpdatePrimaryOnRemove() {
        // Null means the attribute was absent, so the result is false. Passing null to the setter
        // restores that default.
        if (updatePrimaryOnRemove == null) {
            return false;
        } else {
            return updatePrimaryOnRemove;
        }
    }

    /**
     * Legt den Wert der updatePrimaryOnRemove-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUpdatePrimaryOnRemove(Boolean value) {
        this.updatePrimaryOnRemove = value;
    }

    /**
     * Ruft den Wert der rejectionMessageCode-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRejectionMessageCode() {
        return rejectionMessageCode;
    }

    /**
     * Legt den Wert der rejectionMessageCode-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRejectionMessageCode(String value) {
        this.rejectionMessageCode = value;
    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "entries"
    })
    public static class PrimaryKeys {


        // A repeated choice: the element name selects the class, and items of different types can
        // interleave. The list keeps their document order. The names match the ones in
        // SecondaryArrayType.localChildren, but here they map to ExpressionValueEntity entries.
        @XmlElements({
            @XmlElement(name = "date", type = DateAttribute.class),
            @XmlElement(name = "string", type = StringEntity.class),
            @XmlElement(name = "decimal", type = DecimalAttribute.class),
            @XmlElement(name = "boolean", type = BooleanAttribute.class)
        })
        protected List<ExpressionValueEntity> entries;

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
         * {@link DateAttribute }
         * {@link StringEntity }
         * {@link DecimalAttribute }
         * {@link BooleanAttribute }
         * 
         * 
         */
        public List<ExpressionValueEntity> getEntries() {
            // The list is created on first access. A null field means no entries were read or added.
            // Adding to the returned list changes this object.
            if (entries == null) {
            	entries = new ArrayList<>();
            }
            return this.entries;
        }

    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "check"
    })
    public static class PrimaryElementReservation {

        // Each repeated "check" element becomes one EntityPath in document order. The field stays null
        // until getCheck is called or check elements are read.
        @XmlElement(type = EntityPath.class)
        protected List<EntityPath> check;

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
         * {@link EntityPath }
         * 
         * 
         */
        public List<EntityPath> getCheck() {
            // The list is created on first access so callers can add to it directly. An empty list
            // marshals as no check elements.
            if (check == null) {
                check = new ArrayList<>();
            }
            return this.check;
        }

    }
}
