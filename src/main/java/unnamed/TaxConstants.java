/*
 * Shared BigDecimal constants and default codes for new entries; the class is abstract, so it is
 * not instantiated directly and its members are used statically.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class TaxConstants {

    /**
     * Built from strings, so each value is exact and keeps its written scale: CONST_0_60 has scale
     * 2 and CONST_5_0 has scale 1, so BigDecimal.equals against 0.6 or 5 is false; compare with
     * compareTo.
     */
    public static final BigDecimal CONST_4_2 = new BigDecimal("4.2");
    public static final BigDecimal CONST_0_7 = new BigDecimal("0.7");
    public static final BigDecimal CONST_0_25 = new BigDecimal("0.25");
    public static final BigDecimal CONST_1_1 = new BigDecimal("1.1");
    public static final BigDecimal CONST_20880 = new BigDecimal("20880");
    public static final BigDecimal CONST_21060 = new BigDecimal("21060");
    public static final BigDecimal CONST_24570 = new BigDecimal("24570");
    public static final BigDecimal CONST_3_5 = new BigDecimal("3.5");
    public static final BigDecimal CONST_5_0 = new BigDecimal("5.0");
    public static final BigDecimal CONST_7_5 = new BigDecimal("7.5");
    public static final BigDecimal CONST_9_0 = new BigDecimal("9.0");
    public static final BigDecimal CONST_0_35 = new BigDecimal("0.35");
    public static final BigDecimal CONST_0_60 = new BigDecimal("0.60");
    public static final BigDecimal CONST_0_75 = new BigDecimal("0.75");

    /** The canton a new entry starts with: the module's home canton (a key of SYS.Kantone). */
    public static final String DEFAULT_CANTON = CantonDefaults.CODE;

    /** The country a new entry starts with. */
    public static final String DEFAULT_COUNTRY = "CH";

}
