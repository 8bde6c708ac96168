package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.ScopeGroup;
import unnamed.ArrayEntryConstraintsBaseType;

/**
 * <p>
 * Java class for arrayType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayType", propOrder = {"constraints", "entryConstraints"})
@XmlSeeAlso({ViewType.class})
public class ArrayType
    extends ScopeGroup {

  // Elements are written constraints first, then entryConstraints. getConstraints overrides with
  // the narrower ArrayConstraintsType return type, so a change to this field's type must keep that
  // override compatible. @XmlSeeAlso makes ViewType known to any JAXB context built for ArrayType.
  @XmlElement(type = ArrayConstraintsType.class)
  protected ArrayConstraintsType constraints;
  @XmlElement(type = ArrayEntryConstraintsBaseType.class)
  protected ArrayEntryConstraintsBaseType entryConstraints;

  /**
   * Gets the value of the constraints property.
   *
   * @return possible object is
   * {@link ArrayConstraintsType }
   */
  @Override
  public ArrayConstraintsType getConstraints() {
    return constraints;
  }

  /**
   * Sets the value of the constraints property.
   *
   * @param value allowed object is
   *              {@link ArrayConstraintsType }
   */
  public void setConstraints(ArrayConstraintsType value) {
    this.constraints = value;
  }

  /**
   * Gets the value of the entryConstraints property.
   *
   * @return possible object is
   * {@link ArrayEntryConstraintsBaseType }
   */
  public ArrayEntryConstraintsBaseType getEntryConstraints() {
    return entryConstraints;
  }

  /**
   * Sets the value of the entryConstraints property.
   *
   * @param value allowed object is
   *              {@link ArrayEntryConstraintsBaseType }
   */
  public void setEntryConstraints(ArrayEntryConstraintsBaseType value) {
    this.entryConstraints = value;
  }

}
