package com.beltavia.core.domain.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ElementStructure;

/**
 * <p>
 * domain definition
 * <p>
 * <p>
 * Java class for domainType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domainType", propOrder = {"importReferences", "interfaceDeclarations", "enumerationDeclarations", "structure"})
public class DomainType {

  // propOrder fixes the child order: all import elements, then interface, then enumeration, then
  // structure. The XML element names differ from the field names, while propOrder uses the field
  // names.
  @XmlElement(name = "import", type = ImportType.class)
  protected List<ImportType> importReferences;
  @XmlElement(name = "interface", type = InterfaceType.class)
  protected List<InterfaceType> interfaceDeclarations;
  @XmlElement(name = "enumeration", type = EnumerationType.class)
  protected List<EnumerationType> enumerationDeclarations;
  // The list is declared over StructureType, but each structure element unmarshals as
  // ElementStructure.
  @XmlElement(type = ElementStructure.class)
  protected List<StructureType> structure;
  // Whitespace is trimmed and collapsed, so " a  b " reads as "a b". required marks only the
  // schema, so id can still be null after unmarshalling.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "Name")
  protected String id;
  // version is trimmed and collapsed the same way, so " x  y " reads as "x y". It is also required
  // only by the schema.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "token")
  protected String version;
  // nonNegativeInteger only shapes the schema. The setter accepts negative values and null without
  // a check.
  @XmlAttribute
  @XmlSchemaType(name = "nonNegativeInteger")
  protected BigInteger upgradeLevel;

  /**
   * Gets the value of the importReferences property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the importReferences property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getImportReferences().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ImportType }
   */
  public List<ImportType> getImportReferences() {
    // Each list getter creates its list on the first call and never returns null. There are no
    // setters, so content changes go through the returned lists.
    if (importReferences == null) {
      importReferences = new ArrayList<ImportType>();
    }
    return this.importReferences;
  }

  /**
   * Gets the value of the interfaceDeclarations property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the interfaceDeclarations property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getInterfaceDeclarations().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link InterfaceType }
   */
  public List<InterfaceType> getInterfaceDeclarations() {
    if (interfaceDeclarations == null) {
      interfaceDeclarations = new ArrayList<InterfaceType>();
    }
    return this.interfaceDeclarations;
  }

  /**
   * Gets the value of the enumerationDeclarations property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the enumerationDeclarations property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getEnumerationDeclarations().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EnumerationType }
   */
  public List<EnumerationType> getEnumerationDeclarations() {
    if (enumerationDeclarations == null) {
      enumerationDeclarations = new ArrayList<EnumerationType>();
    }
    return this.enumerationDeclarations;
  }

  /**
   * Gets the value of the structure property.
   * <p>
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
   * not a <CODE>set</CODE> method for the structure property.
   * <p>
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getStructure().add(newItem);
   * </pre>
   * <p>
   * <p>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link StructureType }
   */
  public List<StructureType> getStructure() {
    if (structure == null) {
      structure = new ArrayList<StructureType>();
    }
    return this.structure;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   * {@link String }
   */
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
   * Gets the value of the version property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the value of the version property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

  /**
   * Gets the value of the upgradeLevel property, 0 if unset.
   *
   * @return possible object is
   * {@link BigInteger }
   */
  public BigInteger getUpgradeLevel() {
    // When unset, each call returns a fresh BigInteger zero, so compare results with equals or
    // compareTo, not ==. Setting null restores the unset state and leaves the attribute out when
    // marshalling.
    if (upgradeLevel == null) {
      return new BigInteger("0");
    } else {
      return upgradeLevel;
    }
  }

  /**
   * Sets the value of the upgradeLevel property.
   *
   * @param value allowed object is
   *              {@link BigInteger }
   */
  public void setUpgradeLevel(BigInteger value) {
    this.upgradeLevel = value;
  }

}
