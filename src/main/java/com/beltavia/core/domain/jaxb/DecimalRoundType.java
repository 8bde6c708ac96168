package com.beltavia.core.domain.jaxb;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for decimalRoundType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalRoundType", propOrder = {"mode", "multiplier", "keepExact"})
public class DecimalRoundType {

  // These defaults apply only to elements that are present with empty content. The getters return
  // the fields as they are, so an absent mode, multiplier or keepExact reads as null. getKeepExact
  // returns Boolean rather than boolean, so unboxing its result can throw NullPointerException.
  @XmlElement(defaultValue = "half-up")
  protected DecimalRoundMode mode;
  @XmlElement(defaultValue = "0")
  protected BigDecimal multiplier;
  @XmlElement(defaultValue = "false")
  protected Boolean keepExact;

  /**
   * Gets the value of the mode property.
   *
   * @return possible object is
   * {@link DecimalRoundMode }
   */
  public DecimalRoundMode getMode() {
    return mode;
  }

  /**
   * Sets the value of the mode property.
   *
   * @param value allowed object is
   *              {@link DecimalRoundMode }
   */
  public void setMode(DecimalRoundMode value) {
    this.mode = value;
  }

  /**
   * Gets the value of the multiplier property.
   *
   * @return possible object is
   * {@link BigDecimal }
   */
  public BigDecimal getMultiplier() {
    return multiplier;
  }

  /**
   * Sets the value of the multiplier property.
   *
   * @param value allowed object is
   *              {@link BigDecimal }
   */
  public void setMultiplier(BigDecimal value) {
    this.multiplier = value;
  }

  /**
   * Gets the value of the keepExact property.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public Boolean getKeepExact() {
    return keepExact;
  }

  /**
   * Sets the value of the keepExact property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setKeepExact(Boolean value) {
    this.keepExact = value;
  }

}
