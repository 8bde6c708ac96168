package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValueElement;

/**
 * String field value that carries an optional format attribute alongside its text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringType")
public class StringType
    extends FieldValueElement
{

    /**
     * Null when absent, and it is then omitted on write.
     */
    @XmlAttribute
    protected String format;

    /**
     * Ruft den Wert der format-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormat() {
        return format;
    }

    /**
     * Legt den Wert der format-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

}
