/*
 * Kinds of decimal rule, used to build default message keys.
 */
package unnamed;

public enum DecimalConstraintKind {
    MaxDigits,
    Minimum,
    Maximum,
    Range
}
