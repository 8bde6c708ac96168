package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionValueEntity;
import unnamed.DateConstraints;

/**
 * <p>
 * Java class for dateEntityType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateEntityType", propOrder = {"constraints"})
public class DateEntityType
    extends ExpressionValueEntity {

  // getConstraints overrides a superclass accessor with the narrower DateConstraints return type.
  // Unmarshalling creates DateConstraints, and an absent element leaves the field null.
  @XmlElement(type = DateConstraints.class)
  protected DateConstraints constraints;

  /**
   * Gets the value of the constraints property.
   *
   * @return possible object is
   * {@link DateConstraints }
   */
  @Override
  public DateConstraints getConstraints() {
    return constraints;
  }

  /**
   * Sets the value of the constraints property.
   *
   * @param value allowed object is
   *              {@link DateConstraints }
   */
  public void setConstraints(DateConstraints value) {
    this.constraints = value;
  }

}
