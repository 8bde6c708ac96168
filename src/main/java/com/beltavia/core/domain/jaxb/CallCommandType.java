package com.beltavia.core.domain.jaxb;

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

import unnamed.ActualParamType;

/**
 * <p>
 * Java class for callCommandType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "callCommandType", propOrder = {"actualParams"})
public class CallCommandType {

  // Each withParam element becomes one entry. The list is declared over ActualParamType, but
  // unmarshalling creates ActualSimpleParamType entries. id is an attribute, so propOrder lists
  // only actualParams.
  @XmlElement(name = "withParam", type = ActualSimpleParamType.class)
  protected List<ActualParamType> actualParams;
  // The adapter trims and collapses whitespace. required marks only the schema, so id can be null
  // after unmarshalling without validation.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String id;

  /**
   * Gets the value of the actualParams property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the actualParams property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getActualParams().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ActualSimpleParamType }
   */
  public List<ActualParamType> getActualParams() {
    // Created on the first call and never null afterwards. With no setter, the returned list is
    // the only way to change the parameters.
    if (actualParams == null) {
      actualParams = new ArrayList<ActualParamType>();
    }
    return this.actualParams;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

}
