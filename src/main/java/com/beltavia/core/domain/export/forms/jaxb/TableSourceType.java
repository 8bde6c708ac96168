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
import unnamed.PathField;
import unnamed.StringField;

/**
 * <p>
 * Java class for tableSourceType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tableSourceType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="factory" type="pathType"/&gt;
 *         &lt;element name="filter" type="expressionType" minOccurs="0"/&gt;
 *         &lt;choice maxOccurs="unbounded"&gt;
 *           &lt;element name="group" type="groupType"/&gt;
 *           &lt;element name="string" type="stringType"/&gt;
 *           &lt;element name="date" type="dateType"/&gt;
 *           &lt;element name="decimal" type="decimalType"/&gt;
 *           &lt;element name="boolean" type="booleanType"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tableSourceType", propOrder = { "factory", "filter", "elements" })
public class TableSourceType {

    // factory is required here, unlike in FormSourceType.
    @XmlElement(required = true, type = PathField.class)
    protected PathField factory;
    @XmlElement(type = ExpressionElement.class)
    protected ExpressionElement filter;
    // A table source cannot list "table" directly. A table can still sit inside a group, because
    // GroupType allows one.
    @XmlElements({ @XmlElement(name = "group", type = GroupNode.class), @XmlElement(name = "string", type = StringField.class),
            @XmlElement(name = "date", type = DateFieldExporter.class), @XmlElement(name = "decimal", type = DecimalField.class),
            @XmlElement(name = "boolean", type = BooleanFieldExporter.class) })
    protected List<INode> elements;

    /**
     * Gets the value of the factory property.
     * 
     * @return possible object is {@link PathType }
     * 
     */
    public PathField getFactory() {
        return factory;
    }

    /**
     * Sets the value of the factory property.
     * 
     * @param value
     *            allowed object is {@link PathType }
     * 
     */
    public void setFactory(PathField value) {
        this.factory = value;
    }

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
     * Objects of the following type(s) are allowed in the list {@link GroupType } {@link StringType } {@link DateType } {@link DecimalType }
     * {@link BooleanType }
     * 
     * 
     */
    public List<INode> getElements() {
        // Created lazily, so the getter never returns null. The list keeps the document order of
        // mixed element kinds.
        if (elements == null) {
            elements = new ArrayList<INode>();
        }
        return this.elements;
    }

}
