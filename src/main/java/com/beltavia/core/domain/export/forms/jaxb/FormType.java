package com.beltavia.core.domain.export.forms.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.SourceNode;

/**
 * <p>
 * Java class for formType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="formType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="strategy" type="exportStrategy" default="createForms" /&gt;
 *         &lt;element name="source" type="formSourceType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}token" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formType", propOrder = { "strategy", "sources" })
public class FormType {

    // The default fills an empty strategy element. If the element is missing altogether, the field
    // stays null, and getStrategy returns null.
    @XmlElement(defaultValue = "createForms")
    protected ExportStrategy strategy;
    // Each source element is bound as a SourceNode, the same class ObjectFactory returns for
    // FormSourceType.
    @XmlElement(name = "source", required = true, type = SourceNode.class)
    protected List<SourceNode> sources;
    // Whitespace is trimmed and collapsed when the XML is read. For example, "  a   b " becomes "a
    // b".
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String id;

    public ExportStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ExportStrategy value) {
        this.strategy = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the source property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSources().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FormSourceType }
     * 
     * 
     */
    public List<SourceNode> getSources() {
        // Created lazily, so the getter never returns null. An empty list still writes no source
        // element, even though the schema requires one.
        if (sources == null) {
            sources = new ArrayList<SourceNode>();
        }
        return this.sources;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

}
