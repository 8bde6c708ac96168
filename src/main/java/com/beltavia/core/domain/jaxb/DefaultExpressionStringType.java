package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for defaultExpressionStringType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaultExpressionStringType")
public class DefaultExpressionStringType
    extends ExpressionBaseType {

  /**
   * Kept as Boolean so an unset attribute stays null and is left out when marshalling. getDynamic
   * reads null as true.
   */
  @XmlAttribute
  protected Boolean dynamic;

  /**
   * Gets the value of the dynamic property, true if unset.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public boolean getDynamic() {
    if (dynamic == null) {
      return true;
    } else {
      return dynamic;
    }
  }

  /**
   * Sets the value of the dynamic property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setDynamic(Boolean value) {
    this.dynamic = value;
  }

}
