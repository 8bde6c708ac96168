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
import unnamed.SourceNode;
import unnamed.StringField;
import unnamed.TableNode;

/**
 * <p>
 * Java class for formSourceType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="formSourceType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="sourceType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="appendix" type="sourceType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formSourceType", propOrder = { "factory", "filter", "elements", "appendices" })
public class FormSourceType {

    // Unlike the table source, factory is not marked required here. It is null when the element is
    // absent.
    @XmlElement(type = PathField.class)
    protected PathField factory;
    @XmlElement(type = ExpressionElement.class)
    protected ExpressionElement filter;
    // The element name selects the concrete class. "decimal", for instance, yields a DecimalField.
    // An element whose name is not listed here is not bound into this list.
    @XmlElements({ @XmlElement(name = "decimal", type = DecimalField.class), @XmlElement(name = "string", type = StringField.class),
            @XmlElement(name = "table", type = TableNode.class), @XmlElement(name = "boolean", type = BooleanFieldExporter.class),
            @XmlElement(name = "group", type = GroupNode.class), @XmlElement(name = "date", type = DateFieldExporter.class) })
    protected List<INode> elements;
    // Zero or more appendix elements, each bound as a SourceNode and kept after all elements by
    // propOrder.
    @XmlElement(name = "appendix", type = SourceNode.class)
    protected List<SourceNode> appendices;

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
     * Objects of the following type(s) are allowed in the list {@link DecimalType } {@link StringType } {@link TableType }
     * {@link BooleanType } {@link GroupType } {@link DateType }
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

    /**
     * Gets the value of the appendix property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the appendix property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAppendices().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SourceType }
     * 
     * 
     */
    public List<SourceNode> getAppendices() {
        // Created lazily, so the getter never returns null even when no appendix was present.
        if (appendices == null) {
            appendices = new ArrayList<SourceNode>();
        }
        return this.appendices;
    }

}
