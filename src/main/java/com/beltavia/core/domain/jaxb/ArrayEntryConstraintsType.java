package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for arrayEntryConstraintsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayEntryConstraintsType", propOrder = {"active", "enable"})
public class ArrayEntryConstraintsType {

  // Unlike active and enable in AbstractEntityType, these carry no default value. An absent
  // element stays null, and the getter returns it as is. propOrder writes active before enable.
  @XmlElement(type = ExpressionBaseType.class)
  protected ExpressionBaseType active;
  @XmlElement(type = ExpressionBaseType.class)
  protected ExpressionBaseType enable;

  /**
   * Gets the value of the active property.
   *
   * @return possible object is
   * <p>
   * {@link ExpressionBaseType }
   */
  public ExpressionBaseType getActive() {
    return active;
  }

  /**
   * Sets the value of the active property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ExpressionBaseType }
   */
  public void setActive(ExpressionBaseType value) {
    this.active = value;
  }

  /**
   * Gets the value of the enable property.
   *
   * @return possible object is
   * <p>
   * {@link ExpressionBaseType }
   */
  public ExpressionBaseType getEnable() {
    return enable;
  }

  /**
   * Sets the value of the enable property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ExpressionBaseType }
   */
  public void setEnable(ExpressionBaseType value) {
    this.enable = value;
  }

}
