package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.PropagatingNode;
import unnamed.ScopeGroup;
import unnamed.ExpressionValueEntity;
import unnamed.SecondaryArray;
import unnamed.StateExpressionString;

/**
 * <p>
 * Java class for abstractEntityType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractEntityType", propOrder = {"active", "enable"})
@XmlSeeAlso({SecondaryArray.class, ScopeGroup.class, ExpressionValueEntity.class})
public abstract class AbstractEntityType
    extends PropagatingNode {

  // Child elements are written in propOrder order, active before enable. A new element field must
  // be added to propOrder, or JAXB rejects the class. The "true" default applies only to an
  // element that is present with empty content. An absent element leaves the field null, and
  // getActive returns that null with no fallback.
  @XmlElement(type = StateExpressionString.class, defaultValue = "true")
  protected StateExpressionString active;
  @XmlElement(type = StateExpressionString.class, defaultValue = "true")
  protected StateExpressionString enable;
  // The adapter trims and collapses whitespace on unmarshal, so " a  b " reads as "a b". required
  // only marks the schema. Without schema validation, a missing id still unmarshals as null.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String id;
  // Named _extends because extends is a Java keyword; the name attribute keeps the XML spelling.
  // It is kept as Boolean so an unset attribute stays null and is left out when marshalling.
  @XmlAttribute(name = "extends")
  protected Boolean _extends;
  @XmlAttribute
  protected Boolean relevant;

  /**
   * Gets the value of the active property.
   *
   * @return possible object is
   * <p>
   * {@link StateExpressionString }
   */
  public StateExpressionString getActive() {
    return active;
  }

  /**
   * Sets the value of the active property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link StateExpressionString }
   */
  public void setActive(StateExpressionString value) {
    this.active = value;
  }

  /**
   * Gets the value of the enable property.
   *
   * @return possible object is
   * <p>
   * {@link StateExpressionString }
   */
  public StateExpressionString getEnable() {
    return enable;
  }

  /**
   * Sets the value of the enable property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link StateExpressionString }
   */
  public void setEnable(StateExpressionString value) {
    this.enable = value;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   * {@link String }
   */
  @Override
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

  /**
   * Gets the value of the extends property, false if unset.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public boolean getExtends() {
    // Unset reads as false here, while an unset relevant reads as true.
    if (_extends == null) {
      return false;
    } else {
      return _extends;
    }
  }

  /**
   * Sets the value of the extends property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setExtends(Boolean value) {
    this._extends = value;
  }

  /**
   * Gets the value of the relevant property, true if unset.
   *
   * @return possible object is
   * {@link Boolean }
   */
  public boolean getRelevant() {
    if (relevant == null) {
      return true;
    } else {
      return relevant;
    }
  }

  /**
   * Sets the value of the relevant property.
   *
   * @param value allowed object is
   *              {@link Boolean }
   */
  public void setRelevant(Boolean value) {
    this.relevant = value;
  }

}
