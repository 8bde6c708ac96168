/*
 * Kinds of string rule, appended to the event name.
 */
package unnamed;

public enum StringConstraintKind {
    MaxLength,
    Enumeration
}
