package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * constraints restricting date values
 * <p>
 * <p>
 * Java class for dateConstraintsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateConstraintsType", propOrder = {"minValue", "maxValue", "fixedYear"})
public class DateConstraintsType {

  // All three elements are optional and stay null when absent; none has a default, and no getter
  // supplies a fallback. propOrder writes minValue, maxValue, fixedYear in that order. Both limits
  // are expressions, and nothing here checks one against the other.
  @XmlElement(type = LimitExpressionStringType.class)
  protected LimitExpressionStringType minValue;
  @XmlElement(type = LimitExpressionStringType.class)
  protected LimitExpressionStringType maxValue;
  // fixedYear is held as an expression type, not a number, and this class does not evaluate it.
  @XmlElement(type = ExpressionBaseType.class)
  protected ExpressionBaseType fixedYear;

  /**
   * Gets the value of the minValue property.
   *
   * @return possible object is
   * <p>
   * {@link LimitExpressionStringType }
   */
  public LimitExpressionStringType getMinValue() {
    return minValue;
  }

  /**
   * Sets the value of the minValue property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link LimitExpressionStringType }
   */
  public void setMinValue(LimitExpressionStringType value) {
    this.minValue = value;
  }

  /**
   * Gets the value of the maxValue property.
   *
   * @return possible object is
   * <p>
   * {@link LimitExpressionStringType }
   */
  public LimitExpressionStringType getMaxValue() {
    return maxValue;
  }

  /**
   * Sets the value of the maxValue property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link LimitExpressionStringType }
   */
  public void setMaxValue(LimitExpressionStringType value) {
    this.maxValue = value;
  }

  /**
   * Gets the value of the fixedYear property.
   *
   * @return possible object is
   * <p>
   * {@link ExpressionBaseType }
   */
  public ExpressionBaseType getFixedYear() {
    return fixedYear;
  }

  /**
   * Sets the value of the fixedYear property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ExpressionBaseType }
   */
  public void setFixedYear(ExpressionBaseType value) {
    this.fixedYear = value;
  }

}
