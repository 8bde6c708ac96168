package com.beltavia.core.domain.export.forms.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for exportStrategy.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="exportStrategy"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="createForms"/&gt;
 *     &lt;enumeration value="rowsFirst"/&gt;
 *     &lt;enumeration value="columnsFirst"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "exportStrategy")
@XmlEnum
public enum ExportStrategy {

    /**
     * The XML text must match the value passed to the constructor. fromValue compares against that
     * value.
     */
    @XmlEnumValue("createForms")
    CREATE_FORMS("createForms"),

    @XmlEnumValue("rowsFirst")
    ROWS_FIRST("rowsFirst"),

    @XmlEnumValue("columnsFirst")
    COLUMNS_FIRST("columnsFirst");

    private final String value;

    ExportStrategy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. An unknown value or null throws
     * IllegalArgumentException carrying that value.
     */
    public static ExportStrategy fromValue(String v) {
        for (ExportStrategy c : ExportStrategy.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
