package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractSymbolType;
import unnamed.BooleanAttribute;
import unnamed.DateAttribute;
import unnamed.DecimalAttribute;
import unnamed.DefaultExpressionString;
import unnamed.ExpressionBaseType;
import unnamed.StringEntity;
import unnamed.ValueExpressionString;

/**
 * element evaluating to simple data types
 * <p>
 * <p>
 * Java class for abstractValueEntityType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractValueEntityType", propOrder = {"expression", "calculate", "_default"})
@XmlSeeAlso({BooleanAttribute.class, StringEntity.class, DateAttribute.class, DecimalAttribute.class})
public abstract class AbstractValueEntityType extends AbstractSymbolType {

  // propOrder lists Java field names, so the third entry is _default, not the XML name default.
  // Elements are written as expression, calculate, default.
  @XmlElement(type = ValueExpressionString.class)
  protected ValueExpressionString expression;
  // Declared as ExpressionBaseType, but unmarshalling creates AbstractValueEntityType.Calculate,
  // so a value read from XML can be cast to reach getResetValue.
  @XmlElement(type = AbstractValueEntityType.Calculate.class)
  protected ExpressionBaseType calculate;
  // Named _default because default is a Java keyword; the name attribute keeps the XML spelling.
  @XmlElement(name = "default", type = DefaultExpressionString.class)
  protected DefaultExpressionString _default;

  /**
   * Gets the value of the expression property.
   *
   * @return possible object is
   * <p>
   * {@link ValueExpressionString }
   */
  public ValueExpressionString getExpression() {
    return expression;
  }

  /**
   * Sets the value of the expression property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ValueExpressionString }
   */
  public void setExpression(ValueExpressionString value) {
    this.expression = value;
  }

  /**
   * Gets the value of the calculate property.
   *
   * @return possible object is
   * <p>
   * {@link ExpressionBaseType }
   */
  public ExpressionBaseType getCalculate() {
    return calculate;
  }

  /**
   * Sets the value of the calculate property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ExpressionBaseType }
   */
  public void setCalculate(ExpressionBaseType value) {
    this.calculate = value;
  }

  /**
   * Gets the value of the default property.
   *
   * @return possible object is
   * <p>
   * {@link DefaultExpressionString }
   */
  public DefaultExpressionString getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link DefaultExpressionString }
   */
  public void setDefault(DefaultExpressionString value) {
    this._default = value;
  }

    /**
     * expression basetype extended by resetValue property
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Calculate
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
}
