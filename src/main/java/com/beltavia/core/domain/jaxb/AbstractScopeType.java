package com.beltavia.core.domain.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractSymbolType;
import unnamed.PropagatingNode;
import unnamed.ArrayElementSelectorBaseType;
import unnamed.ArrayScopeType;
import unnamed.BooleanAttribute;
import unnamed.DateAttribute;
import unnamed.DecimalAttribute;
import unnamed.ProcessorElement;
import unnamed.SecondaryArray;
import unnamed.StringEntity;
import unnamed.ElementStructure;

/**
 * <p>
 * properties for all scope declarations i.e. declarations that can have elements as children
 * <p>
 * <p>
 * Java class for abstractScopeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractScopeType", propOrder = {"implementedInterfaces", "standardElementChoice"})
@XmlSeeAlso({ElementStructure.class, ArrayScopeType.class})
public abstract class AbstractScopeType
    extends AbstractSymbolType {

  // Each implements element becomes one entry. All of them are written before any element of
  // standardElementChoice, as propOrder requires.
  @XmlElement(name = "implements", type = ImplementationType.class)
  protected List<ImplementationType> implementedInterfaces;
  // One list holds every listed child element in document order. On unmarshal the element name
  // decides which class is created, and on marshal the entry's class decides the element name. A
  // new kind of child needs its own entry here.
  @XmlElements({
      @XmlElement(name = "secondaryArray", type = SecondaryArray.class),
      @XmlElement(name = "arrayElementSelector", type = ArrayElementSelectorBaseType.class),
      @XmlElement(name = "array", type = ArrayScopeType.class),
      @XmlElement(name = "date", type = DateAttribute.class),
      @XmlElement(name = "view", type = ViewType.class),
      @XmlElement(name = "boolean", type = BooleanAttribute.class),
      @XmlElement(name = "decimal", type = DecimalAttribute.class),
      @XmlElement(name = "entitySelector", type = EntitySelectorType.class),
      @XmlElement(name = "string", type = StringEntity.class),
      @XmlElement(name = "processor", type = ProcessorElement.class),
      @XmlElement(name = "structure", type = ElementStructure.class)
  })
  protected List<PropagatingNode> standardElementChoice;

  /**
   * Gets the value of the implementedInterfaces property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the implementedInterfaces property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getImplementedInterfaces().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ImplementationType }
   */
  public List<ImplementationType> getImplementedInterfaces() {
    // The list is created on the first call, so the getter never returns null, but the field stays
    // null until then. There is no setter, so callers change the content through the returned
    // list.
    if (implementedInterfaces == null) {
      implementedInterfaces = new ArrayList<ImplementationType>();
    }
    return this.implementedInterfaces;
  }

  /**
   * Gets the value of the standardElementChoice property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the standardElementChoice property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getStandardElementChoice().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link SecondaryArray } {@link ArrayElementSelectorBaseType } {@link ArrayScopeType } {@link DateAttribute } {@link ViewType } {@link BooleanAttribute } {@link DecimalAttribute } {@link EntitySelectorType } {@link StringEntity } {@link ProcessorElement } {@link ElementStructure }
   */
  public List<PropagatingNode> getStandardElementChoice() {
    // Created lazily like getImplementedInterfaces. An empty list and a field that was never read
    // both marshal to no child elements.
    if (standardElementChoice == null) {
      standardElementChoice = new ArrayList<PropagatingNode>();
    }
    return this.standardElementChoice;
  }

}
