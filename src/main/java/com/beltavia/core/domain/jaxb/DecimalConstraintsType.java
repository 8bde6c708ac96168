package com.beltavia.core.domain.jaxb;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;


/**
 * constraints restricting decimal values
 * <p>
 * <p>
 * Java class for decimalConstraintsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalConstraintsType", propOrder = {"minValue", "maxValue", "maxDigits"})
public class DecimalConstraintsType {

  @XmlElement(type = LimitExpressionStringType.class)
  protected LimitExpressionStringType minValue;
  @XmlElement(type = LimitExpressionStringType.class)
  protected LimitExpressionStringType maxValue;
  // With field access, maxDigits is mapped as an element even without @XmlElement, which is why
  // propOrder lists it. positiveInteger only sets the schema type. The setter accepts zero,
  // negative values and null without a check.
  @XmlSchemaType(name = "positiveInteger")
  protected BigInteger maxDigits;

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
   * Gets the value of the maxDigits property.
   *
   * @return possible object is
   * {@link BigInteger }
   */
  public BigInteger getMaxDigits() {
    return maxDigits;
  }

  /**
   * Sets the value of the maxDigits property.
   *
   * @param value allowed object is
   *              {@link BigInteger }
   */
  public void setMaxDigits(BigInteger value) {
    this.maxDigits = value;
  }

}
