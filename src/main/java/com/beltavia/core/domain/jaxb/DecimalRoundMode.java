/*
 * Maps the XML names for decimal rounding to the java.math.RoundingMode that each one carries.
 */
package com.beltavia.core.domain.jaxb;

import java.math.RoundingMode;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The rounding of a decimal entity.
 */
@XmlType(name = "decimalRoundMode")
@XmlEnum
public enum DecimalRoundMode {
    /**
     * For example, "half-up" rounds 2.5 to 3, while "half-even" rounds 2.5 to 2 and 3.5 to 4.
     */
    @XmlEnumValue("half-up")
    HALF_UP(RoundingMode.HALF_UP),
    @XmlEnumValue("half-down")
    HALF_DOWN(RoundingMode.HALF_DOWN),
    @XmlEnumValue("half-even")
    HALF_EVEN(RoundingMode.HALF_EVEN),
    @XmlEnumValue("up")
    UP(RoundingMode.UP),
    @XmlEnumValue("down")
    DOWN(RoundingMode.DOWN),
    @XmlEnumValue("ceiling")
    CEILING(RoundingMode.CEILING),
    @XmlEnumValue("floor")
    FLOOR(RoundingMode.FLOOR);

    private final RoundingMode roundingMode;

    DecimalRoundMode(RoundingMode roundingMode) {
        this.roundingMode = roundingMode;
    }

    /**
     * Hands the mode to BigDecimal-style rounding without needing a switch over the constants.
     */
    public RoundingMode getRoundingMode() {
        return roundingMode;
    }
}
