package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * expression basetype extended by resetValue property
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class AbstractValueEntityType$Calculate
    extends ExpressionBaseType {

  /**
   * The empty type name makes this an anonymous type, local to the calculate element. An unset
   * resetValue reads as false and is left out when marshalling.
   */
  @XmlAttribute
  protected Boolean resetValue;

  /**
   * Gets the value of the resetValue property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public boolean getResetValue() {
    if (resetValue == null) {
      return false;
    } else {
      return resetValue;
    }
  }

  /**
   * Sets the value of the resetValue property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setResetValue(Boolean value) {
    this.resetValue = value;
  }

}
