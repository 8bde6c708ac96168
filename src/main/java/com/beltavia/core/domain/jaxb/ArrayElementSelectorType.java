package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.PropagatingNode;
import unnamed.EntityPath;
import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for arrayElementSelectorType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayElementSelectorType", propOrder = {"indexExpression", "primary"})
public class ArrayElementSelectorType
    extends PropagatingNode {

  // Elements are written in propOrder order, indexExpression before primary. required affects only
  // the schema, so without validation either field can still be null after unmarshalling.
  @XmlElement(required = true, type = ExpressionBaseType.class)
  protected ExpressionBaseType indexExpression;
  @XmlElement(required = true, type = EntityPath.class)
  protected EntityPath primary;
  // Whitespace in id is trimmed and collapsed, so " a  b " reads as "a b". A missing id unmarshals
  // as null unless the schema is validated.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String id;
  // Kept as Boolean so an unset attribute stays null and is not written on marshal. getRelevant
  // turns null into true.
  @XmlAttribute
  protected Boolean relevant;

  /**
   * Gets the value of the indexExpression property.
   *
   * @return possible object is
   * <p>
   * {@link ExpressionBaseType }
   */
  public ExpressionBaseType getIndexExpression() {
    return indexExpression;
  }

  /**
   * Sets the value of the indexExpression property.
   *
   * @param value allowed object is
   *              <p>
   *              {@link ExpressionBaseType }
   */
  public void setIndexExpression(ExpressionBaseType value) {
    this.indexExpression = value;
  }

  /**
   * Gets the value of the primary property.
   *
   * @return possible object is
   * {@link EntityPath }
   */
  public EntityPath getPrimary() {
    return primary;
  }

  /**
   * Sets the value of the primary property.
   *
   * @param value allowed object is
   *              {@link EntityPath }
   */
  public void setPrimary(EntityPath value) {
    this.primary = value;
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
