/*
 * JAXB binding for the schema type decimalType; it declares no members, so all its mapped content
 * comes from FieldValueElement.
 */
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValueElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalType")
public class DecimalType
    extends FieldValueElement
{


}
