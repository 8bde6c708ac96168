/*
 * Kinds of date rule, used to build default message keys.
 */
package unnamed;

public enum DateConstraintKind {
    FixedYear,
    Minimum,
    Maximum,
    Range
}
