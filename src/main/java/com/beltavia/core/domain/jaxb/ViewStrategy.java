package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How a view treats the elements its sources no longer deliver.
 */
@XmlType(name = "viewStrategy")
@XmlEnum
public enum ViewStrategy {
    @XmlEnumValue("removeUnused")
    REMOVE_UNUSED
}
