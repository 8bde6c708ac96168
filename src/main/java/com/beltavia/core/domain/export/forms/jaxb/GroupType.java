package com.beltavia.core.domain.export.forms.jaxb;

import com.beltavia.core.domain.export.forms.impl.INode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import unnamed.BooleanFieldExporter;
import unnamed.DateFieldExporter;
import unnamed.DecimalField;
import unnamed.ExpressionElement;
import unnamed.GroupNode;
import unnamed.StringField;
import unnamed.TableNode;

/**
 * <p>
 * Java class for groupType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="groupType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="sourceType"&gt;
 *       &lt;choice maxOccurs="unbounded"&gt;
 *         &lt;element name="string" type="stringType"/&gt;
 *         &lt;element name="date" type="dateType"/&gt;
 *         &lt;element name="table" type="tableType"/&gt;
 *         &lt;element name="decimal" type="decimalType"/&gt;
 *         &lt;element name="boolean" type="booleanType"/&gt;
 *         &lt;element name="group" type="groupType"/&gt;
 *       &lt;/choice&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = { "filter", "elements" })
public class GroupType {

    // An optional filter that stays null when no filter element is given.
    @XmlElement(type = ExpressionElement.class)
    protected ExpressionElement filter;
    // GroupNode is one of the allowed kinds, so groups can nest to any depth. The element name
    // picks the concrete class.
    @XmlElements({ @XmlElement(name = "string", type = StringField.class), @XmlElement(name = "date", type = DateFieldExporter.class),
            @XmlElement(name = "table", type = TableNode.class), @XmlElement(name = "decimal", type = DecimalField.class),
            @XmlElement(name = "boolean", type = BooleanFieldExporter.class), @XmlElement(name = "group", type = GroupNode.class) })
    protected List<INode> elements;

    /**
     * Gets the value of the filter property.
     * 
     * @return possible object is {@link ExpressionType }
     * 
     */
    public ExpressionElement getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     * 
     * @param value
     *            allowed object is {@link ExpressionType }
     * 
     */
    public void setFilter(ExpressionElement value) {
        this.filter = value;
    }

    /**
     * Gets the value of the elements property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the elements property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getElements().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StringType } {@link DateType } {@link TableType }
     * {@link DecimalType } {@link BooleanType } {@link GroupType }
     * 
     * 
     */
    public List<INode> getElements() {
        // Created lazily, so the getter never returns null. The list holds the mixed child kinds
        // in document order.
        if (elements == null) {
            elements = new ArrayList<INode>();
        }
        return this.elements;
    }

}
