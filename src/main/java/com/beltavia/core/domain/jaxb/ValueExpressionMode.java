package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How a value expression applies: standard (the calculated value) or carry-over (a value taken
 * over, after which the entity stays editable).
 */
@XmlType(name = "valueExpressionMode")
@XmlEnum
public enum ValueExpressionMode {
    @XmlEnumValue("standard")
    STANDARD,
    @XmlEnumValue("carry-over")
    CARRY_OVER
}
