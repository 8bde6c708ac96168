package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractSymbolType;
import unnamed.ArrayElementSelectorBaseType;
import unnamed.ProcessorElement;

/**
 * <p>
 * Java class for abstractNodeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType")
@XmlSeeAlso({ImplementationType.class, ArrayElementSelectorBaseType.class, ProcessorElement.class, AbstractSymbolType.class, EntitySelectorType.class})
public abstract class AbstractNodeType {

}
