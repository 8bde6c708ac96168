package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionValueEntity;
import unnamed.DecimalConstraints;
import unnamed.DecimalRoundBaseType;

/**
 * <p>
 * Java class for decimalEntityType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalEntityType", propOrder = {"constraints", "round"})
public class DecimalEntityType
    extends ExpressionValueEntity {

  // Elements are written constraints first, then round. Unmarshalling creates DecimalConstraints
  // and DecimalRoundBaseType, and both stay null when absent. getConstraints overrides a
  // superclass accessor with the narrower return type.
  @XmlElement(type = DecimalConstraints.class)
  protected DecimalConstraints constraints;
  @XmlElement(type = DecimalRoundBaseType.class)
  protected DecimalRoundBaseType round;

  /**
   * Gets the value of the constraints property.
   *
   * @return possible object is
   * {@link DecimalConstraints }
   */
  @Override
  public DecimalConstraints getConstraints() {
    return constraints;
  }

  /**
   * Sets the value of the constraints property.
   *
   * @param value allowed object is
   *              {@link DecimalConstraints }
   */
  public void setConstraints(DecimalConstraints value) {
    this.constraints = value;
  }

  /**
   * Gets the value of the round property.
   *
   * @return possible object is
   * {@link DecimalRoundBaseType }
   */
  public DecimalRoundBaseType getRound() {
    return round;
  }

  /**
   * Sets the value of the round property.
   *
   * @param value allowed object is
   *              {@link DecimalRoundBaseType }
   */
  public void setRound(DecimalRoundBaseType value) {
    this.round = value;
  }

}
