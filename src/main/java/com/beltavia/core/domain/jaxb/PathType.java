package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;
import unnamed.EntityPath;

/**
 * A reference to an entity: a domain path, absolute or relative to the enclosing scope.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType")
@XmlSeeAlso({EntityPath.class})
public class PathType extends ExpressionBaseType {
}
